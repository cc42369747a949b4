/*
 * Defines the catalog of services as a fixed array indexed by ServiceType codes, with lookup and
 * keyword search over it. get returns the shared entry for a code straight from the array. search
 * scans the array in index order, drops the entries that show excludes, and keeps titles
 * containing the keyword. Each entry carries a title, a navigation URI and an icon, with an
 * optional color and child list. The ServiceType constants and ITEMS must stay in the same order,
 * because a code is used directly as the array index.
 */
package cn.com.norronix.gjj.multitype.model;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;
import android.text.TextUtils;

import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.zkgjj.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class ServiceModule {
    /**
     * Every code from 0 to 20 is listed so lint accepts it as a ServiceType argument; a new
     * constant must be added here and get a matching ITEMS entry at its index.
     */
    @IntDef(value = {ServiceType.TYPE_QUERY_ACCOUNT, ServiceType.TYPE_QUERY_HOUSE_SUBSIDY, ServiceType.TYPE_QUERY_LOAN, ServiceType.TYPE_QUERY_LOAN_DEBIT,
            ServiceType.TYPE_QUERY_LOAN_PROGRESS, ServiceType.TYPE_ELECTRONIC_CREDENTIALS, ServiceType.TYPE_TRANSACT_LOAN_AGREEMENT,
            ServiceType.TYPE_SERVICE_GUIDE, ServiceType.TYPE_SERVICE_HALL, ServiceType.TYPE_SERVICE_LOAN_BUILDING, ServiceType.TYPE_SERVICE_BANK,
            ServiceType.TYPE_LOAN_CALCULATED, ServiceType.TYPE_TRANSACT_SUBSCRIBE_SMS, ServiceType.TYPE_TRANSACT_LOAN_RESERVATION, ServiceType.TYPE_SERVICE_HALL_BUSY,
            ServiceType.TYPE_PROPERTY_FEE_EXTRACT, ServiceType.TYPE_RETIREMENT_FEE_EXTRACT, ServiceType.TYPE_PROVIDENT_FUND_EXTRACT, ServiceType
            .TYPE_SERVICE_BEFORE_REPAY, ServiceType.TYPE_SERVICE_LOAN_ENTRUST, ServiceType.TYPE_SERVICE_PRINT_PROVE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ServiceType {
        /**
         * 账户查询
         */
        int TYPE_QUERY_ACCOUNT = 0;
        /**
         * 房贴信息查询
         */
        int TYPE_QUERY_HOUSE_SUBSIDY = 1;
        /**
         * 贷款信息查询
         */
        int TYPE_QUERY_LOAN = 2;
        /**
         * 按月抵扣查询
         */
        int TYPE_QUERY_LOAN_DEBIT = 3;
        /**
         * 贷款进度查询
         */
        int TYPE_QUERY_LOAN_PROGRESS = 4;
        /**
         * 电子凭证
         */
        int TYPE_ELECTRONIC_CREDENTIALS = 5;
        /**
         * 贷款委托扣划
         */
        int TYPE_TRANSACT_LOAN_AGREEMENT = 6;
        /**
         * 服务指南
         */
        int TYPE_SERVICE_GUIDE = 7;
        /**
         * 业务网点
         */
        int TYPE_SERVICE_HALL = 8;
        /**
         * 可贷楼盘
         */
        int TYPE_SERVICE_LOAN_BUILDING = 9;
        /**
         * 合作银行
         */
        int TYPE_SERVICE_BANK = 10;
        /**
         * 贷款计算器
         */
        int TYPE_LOAN_CALCULATED = 11;
        /**
         * 订阅短信
         */
        int TYPE_TRANSACT_SUBSCRIBE_SMS = 12;
        /**
         * 贷款预约
         */
        int TYPE_TRANSACT_LOAN_RESERVATION = 13;
        /**
         * 业务繁忙度
         */
        int TYPE_SERVICE_HALL_BUSY = 14;

        /**
         * 物业费提取
         */
        int TYPE_PROPERTY_FEE_EXTRACT = 15;

        /**
         * 离退休提公积金
         */
        int TYPE_RETIREMENT_FEE_EXTRACT = 16;

        /**
         * 偿还公积金贷款提取
         */
        int TYPE_PROVIDENT_FUND_EXTRACT = 17;

        /**
         * 提前还款
         */
        int TYPE_SERVICE_BEFORE_REPAY = 18;

        /**
         * 委托扣划签约
         */
        int TYPE_SERVICE_LOAN_ENTRUST = 19;

        /**
         * 证明打印
         */
        int TYPE_SERVICE_PRINT_PROVE = 20;
    }

    public String title;
    /**
     * Starts as an empty string rather than null; no constructor here sets it.
     */
    public String desc = "";
    public String uri;
    @DrawableRes
    public int icon;
    /**
     * No constructor fills child, so it stays null unless assigned afterwards.
     */
    public List<ServiceModule> child;
    /**
     * Set only by the four-argument constructor; otherwise 0.
     */
    @ColorInt
    public int color;

    /**
     * Position i holds the service for ServiceType code i, giving 21 entries for codes 0 through
     * 20, and several entries share one drawable. Code 7's URI comes from
     * Gjj.getServiceGuideUrl(), called once during class initialization.
     */
    private static final ServiceModule[] ITEMS = {
            new ServiceModule("账户查询", "ep-zkgjj://service/query/account", R.drawable.service_list1_1),
            new ServiceModule("房贴信息查询", "ep-zkgjj://service/query/houseSubsidy", R.drawable.service_list1_2),
            new ServiceModule("贷款信息查询", "ep-zkgjj://service/query/loanHistory", R.drawable.service_list1_3),
            new ServiceModule("按月抵扣查询", "ep-zkgjj://service/query/monthDebit", R.drawable.service_list1_4),
            new ServiceModule("贷款进度查询", "ep-zkgjj://service/query/loanProgress", R.drawable.service_list1_5),
            new ServiceModule("电子凭证", "ep-zkgjj://service/query/electronicCredentials?type=2", R.drawable.service_list1_6),
            new ServiceModule("贷款委托扣划", "ep-zkgjj://service/transact/loanAgreement", R.drawable.service_list2_1),
            new ServiceModule("服务指南", Gjj.getServiceGuideUrl(), R.drawable.service_list3_1),
            new ServiceModule("业务网点", "ep-zkgjj://public/service/hall", R.drawable.service_list3_2),
            new ServiceModule("可贷楼盘", "ep-zkgjj://public/service/loanBuilding", R.drawable.service_list3_3),
            new ServiceModule("合作银行", "ep-zkgjj://public/service/bank", R.drawable.service_list3_4),
            new ServiceModule("贷款计算器", "ep-zkgjj://user/service/loanCalculated", R.drawable.service_list3_5),
            new ServiceModule("公益短信订阅", "ep-zkgjj://service/transact/subscribeSms", R.drawable.service_list3_6),
            new ServiceModule("手机预约", "ep-zkgjj://service/transact/loanReservation", R.drawable.service_list3_7),
            new ServiceModule("大厅繁忙度", "ep-zkgjj://public/service/hallBusy", R.drawable.service_list3_8),
            new ServiceModule("物业费提取", "ep-zkgjj://service/transact/extractProperty", R.drawable.service_list2_1),
            new ServiceModule("离退休提取", "ep-zkgjj://service/transact/extractRetirement", R.drawable.service_list2_1),
            new ServiceModule("偿还公积金贷款提取", "ep-zkgjj://service/transact/extractProvidentFund", R.drawable.service_list2_1),
            new ServiceModule("提前还款", "ep-zkgjj://service/transact/beforeRepay", R.drawable.service_list2_4),
            new ServiceModule("委托扣划签约", "ep-zkgjj://service/loanEntrust", R.drawable.service_list2_2),
            new ServiceModule("证明打印", "ep-zkgjj://service/print/prove", R.drawable.service_list2_1),
    };

    /**
     * icon and color stay 0.
     */
    public ServiceModule(String title, String uri) {
        this.title = title;
        this.uri = uri;
    }

    /**
     * Every ITEMS entry is built with this form.
     */
    public ServiceModule(String title, String uri, @DrawableRes int icon) {
        this.title = title;
        this.icon = icon;
        this.uri = uri;
    }

    public ServiceModule(String title, String uri, @DrawableRes int icon, @ColorInt int color) {
        this.title = title;
        this.icon = icon;
        this.uri = uri;
        this.color = color;
    }

    /**
     * Returns the shared array element itself, so changes to its public fields affect every later
     * get and search. A code outside 0 to 20 throws ArrayIndexOutOfBoundsException, since the
     * IntDef is only a lint check.
     */
    public static ServiceModule get(@ServiceType int type) {
        return ITEMS[type];
    }

    /**
     * An empty or null keyword matches every visible entry, 13 of the 21. Matching is a plain
     * substring test on title; for example, keyword 提取 returns codes 15, 16 and 17 in that order.
     */
    public static List<ServiceModule> search(String keyWord) {
        List<ServiceModule> result = new ArrayList<>();
        for (int index = 0, len = ITEMS.length; index < len; index++) {
            ServiceModule title = ITEMS[index];
            // Visibility is checked by position, which equals the ServiceType code.
            if (show(index)) {
                if (TextUtils.isEmpty(keyWord) || title.title.indexOf(keyWord) >= 0) {
                    result.add(title);
                }
            }
        }
        // A new list on each call, but it holds the shared catalog entries, not copies.
        return result;
    }

    // Services hidden from search results
    private static boolean show(int index) {
        // Excludes eight codes: 1, 3, 5, 6, 11, 12, 13 and 14. get still returns these entries, so
        // the hiding applies to search alone.
        return !(index == ServiceType.TYPE_QUERY_HOUSE_SUBSIDY || index == ServiceType.TYPE_QUERY_LOAN_DEBIT
                || index == ServiceType.TYPE_LOAN_CALCULATED || index == ServiceType.TYPE_TRANSACT_LOAN_RESERVATION
                || index == ServiceType.TYPE_SERVICE_HALL_BUSY || index == ServiceType.TYPE_TRANSACT_LOAN_AGREEMENT
                || index == ServiceType.TYPE_ELECTRONIC_CREDENTIALS || index == ServiceType.TYPE_TRANSACT_SUBSCRIBE_SMS);
    }
}
