/*
 * Bank record of two strings; a picker displays it by its yhmc field.
 */
package cn.com.norronix.gjj.api.type;

import com.bigkoo.pickerview.model.IPickerViewData;

public class BankLhh implements IPickerViewData {

    public String lhh;
    public String yhmc;

    @Override
    public String getPickerViewText() {
        return yhmc;
    }
}
