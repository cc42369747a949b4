package cn.com.norronix.gjj.fragment.extract;

import cn.dalnedex.android.library.BaseFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * A child form of a submission: pass() checks its input and fills params, which the host then
 * sends through getParams().
 */
public abstract class AbstarctParamFragment extends BaseFragment {

    /**
     * Set by the host: true only while the fragment is new and still has to be added.
     */
    public boolean isInit;

    protected Map<String, String> params = new HashMap<>();

    /**
     * Shows why the form is not complete and returns false, or fills params and returns true.
     */
    public abstract boolean pass();

    public Map<String, String> getParams() {
        return params;
    }
}
