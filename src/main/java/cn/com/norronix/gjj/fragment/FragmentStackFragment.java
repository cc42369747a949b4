/*
 * Hosts a stack of child fragments inside its own layout: onCreateView inflates the layout and
 * builds a FragmentStack over the child fragment manager, targeting the frameLayout container.
 * Both putFragment overloads and back hand straight to that stack. The stack exists only after
 * onCreateView has run, so these methods need the view to have been created first.
 */
package cn.com.norronix.gjj.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.norronix.gjj.tool.FragmentStack;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;

/**
 * 包含有fragment stack 的fragment
 */
public class FragmentStackFragment extends ToolbarFragment {
    protected FragmentStack mStackes;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_fragment_stack, container, false);
        //fragment management
        mStackes = new FragmentStack<>(getChildFragmentManager(), R.id.frameLayout);
        return view;
    }

    public void putFragment(Class<?> cls) {
        mStackes.push(cls);
    }

    public void putFragment(boolean anim, Class<?> cls, Bundle bundle) {
        mStackes.push(anim, cls, bundle);
    }

    public boolean back() {
        return mStackes.back();
    }
}
