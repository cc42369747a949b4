/*
 * Wraps a ServiceDetailRow with a view-type code; TYPE_CONTENT_SERVICE_DETAIL, value 1, is the
 * only declared type and the default.
 */
package cn.com.norronix.gjj.multitype.model;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BalanceDetailModule {
    /**
     * Package-private, so this annotation can be applied only inside this package.
     */
    @IntDef(value = {TYPE_CONTENT_SERVICE_DETAIL})
    @Retention(RetentionPolicy.SOURCE)
    @interface DetailViewTypes {
    }

    public static final int TYPE_CONTENT_SERVICE_DETAIL = 1;

    public ServiceDetailRow row;

    @DetailViewTypes
    public int type = TYPE_CONTENT_SERVICE_DETAIL;

    public BalanceDetailModule(ServiceDetailRow row) {
        this.row = row;
    }
}
