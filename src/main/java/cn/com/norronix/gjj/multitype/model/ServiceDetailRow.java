/*
 * Holds one detail row of text: title, optional subtitle, money and date, all kept as strings.
 */
package cn.com.norronix.gjj.multitype.model;

public class ServiceDetailRow {
    public String title;
    public String subTitle;
    public String money;
    public String date;

    /**
     * subTitle stays null in this form.
     */
    public ServiceDetailRow(String title, String money, String date) {
        this.title = title;
        this.money = money;
        this.date = date;
    }

    public ServiceDetailRow(String title, String subTitle, String money, String date) {
        this.title = title;
        this.subTitle = subTitle;
        this.money = money;
        this.date = date;
    }
}
