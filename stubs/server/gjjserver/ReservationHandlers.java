/*
 * Replacement for the centre's backend, used by the tests and the start: loan reservation at a hall
 * (free numbers per workday, period and business type; booking takes one, cancelling gives it back).
 */
package gjjserver;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ReservationHandlers {

    private ReservationHandlers() {
    }

    static void register(GjjServer server) {
        server.route("/teruser/search/loan-dots", ReservationHandlers::dots);
        server.route("/teruser/deal/loan-order", ReservationHandlers::order);
        server.route("/teruser/deal/loan-unorder", ReservationHandlers::unorder);
    }

    /** The slots of the next workdays (from tomorrow), made with all numbers free when first asked for. */
    static List<State.Slot> upcoming(State state) {
        State.ReservationRule rule = state.reservation;
        List<State.Slot> out = new ArrayList<>();
        LocalDate day = LocalDate.now();
        for (int n = 0; n < rule.days; ) {
            day = day.plusDays(1);
            if (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY) {
                continue;
            }
            n++;
            for (int p = 0; p < rule.periods.size(); p++) {
                for (String type : rule.types) {
                    String lsh = rule.jgm + day.toString().replace("-", "") + p + type;
                    State.Slot s = state.slots.get(lsh);
                    if (s == null) {
                        s = new State.Slot();
                        s.jgm = rule.jgm;
                        s.lsh = lsh;
                        s.yyrq = day.toString();
                        s.sjd = rule.periods.get(p);
                        s.ywzl = type;
                        s.syyyh = rule.numbers;
                        state.slots.put(lsh, s);
                    }
                    out.add(s);
                }
            }
        }
        return out;
    }

    static State.Booking booking(State state, String idCard, String lsh, String yyrq) {
        for (State.Booking b : state.bookings) {
            if (b.idCard.equals(idCard) && b.lsh.equals(lsh) && b.yyrq.equals(yyrq)) {
                return b;
            }
        }
        return null;
    }

    /** GET /teruser/search/loan-dots?jgm: the hall's slots with the free numbers and the member's own bookings. */
    static Reply dots(Req req) {
        State state = req.server.state();
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Slot s : upcoming(state)) {
            if (!s.jgm.equals(req.param("jgm"))) {
                continue;
            }
            State.Booking mine = booking(state, req.session.idCard, s.lsh, s.yyrq);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("jgm", s.jgm);
            m.put("yyrq", s.yyrq);
            m.put("sjd", s.sjd);
            m.put("ywzl", s.ywzl);
            m.put("lsh", s.lsh);
            m.put("syyyh", s.syyyh);
            m.put("yyzt", mine == null ? "" : "1");
            m.put("yysj", mine == null ? "" : mine.yysj);
            out.add(m);
        }
        return Reply.ok(out);
    }

    /** POST /teruser/deal/loan-order: takes the slot's lowest free number; refused when full or already booked. */
    static Reply order(Req req) {
        State state = req.server.state();
        upcoming(state);
        State.Slot s = state.slots.get(req.str("lsh"));
        if (s == null || !s.yyrq.equals(req.param("yyrq"))) {
            return Reply.fail("预约时段不存在");
        } else if (booking(state, req.session.idCard, s.lsh, s.yyrq) != null) {
            return Reply.fail("您已预约该时段");
        } else if (s.syyyh <= 0) {
            return Reply.fail("该时段预约号已满");
        }
        State.Booking b = new State.Booking();
        b.idCard = req.session.idCard;
        b.lsh = s.lsh;
        b.yyrq = s.yyrq;
        for (b.xh = 1; taken(state, s.lsh, b.xh); b.xh++) {
        }
        LocalTime start = LocalTime.of(s.sjd.startsWith("上午") ? 8 : 14, 0);
        b.yysj = start.plusMinutes((long) (b.xh - 1) * state.reservation.minutesPerNumber) + ":00";
        state.bookings.add(b);
        s.syyyh--;
        return Reply.okMsg("预约成功，请于" + s.yyrq + " " + b.yysj + "到厅办理");
    }

    private static boolean taken(State state, String lsh, int xh) {
        for (State.Booking x : state.bookings) {
            if (x.lsh.equals(lsh) && x.xh == xh) {
                return true;
            }
        }
        return false;
    }

    /** POST /teruser/deal/loan-unorder: finds the member's booking by slot and day and gives its number back. */
    static Reply unorder(Req req) {
        State state = req.server.state();
        State.Booking b = booking(state, req.session.idCard, req.str("lsh"), req.str("yyrq"));
        if (b == null) {
            return Reply.fail("未查询到该预约");
        }
        state.bookings.remove(b);
        state.slots.get(b.lsh).syyyh++;
        return Reply.okMsg("取消成功");
    }
}
