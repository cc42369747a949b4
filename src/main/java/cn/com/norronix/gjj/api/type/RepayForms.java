/*
 * Holds a list of RepayForm rows plus one lxhj string, all values kept as strings.
 */
package cn.com.norronix.gjj.api.type;

import java.util.List;

public class RepayForms {

    public List<RepayForm> list;

    public String lxhj;

    public class RepayForm {

        public String bj;
        public String lx;
        public String qs;
    }
}
