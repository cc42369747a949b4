/*
 * Shows a fixed not-found page with a titled toolbar, registered with ARouter under the
 * /simple/notFound route; it only inflates its layout and binds the toolbar title.
 */
package cn.com.norronix.gjj.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/simple/notFound")
public class NotFoundFragment extends ToolbarFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_not_found, container, false);
        super.bindToolbarView(view, R.string.label_not_found);
        return view;
    }


}
