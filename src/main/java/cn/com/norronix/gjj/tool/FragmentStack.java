/*
 * Keeps a list of fragments that are shown one at a time in a single container. push hides every
 * tracked fragment and then adds a new instance, or shows the existing one of that class. back
 * removes the last-added fragment and shows the one before it. The list order is add order, not
 * display order, because reusing a fragment does not move it to the end.
 */
package cn.com.norronix.gjj.tool;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.Stack;

/**
 * Fragment栈
 */
public class FragmentStack<E extends Fragment> {
    Stack<Fragment> stackes = new Stack<>();
    FragmentManager mFragmentManager;
    @IdRes
    int mContainerViewId;

    public FragmentStack(FragmentManager fragmentManager, @IdRes int container) {
        this.mFragmentManager = fragmentManager;
        this.mContainerViewId = container;
    }

    public void push(Class<E> fragment) {
        push(false, fragment, null);
    }

    public void push(Class<E> fragment, Bundle bundle) {
        push(false, fragment, bundle);
    }

    public void push(boolean force, Class<E> fragment, Bundle bundle) {
        try {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            hideAll(transaction);
            Fragment find = isExist(fragment);
            // With force set, a second instance of the same class is added even if one is already
            // tracked.
            if (force || find == null) {
                // Reflective creation needs a public no-argument constructor. If it fails, the
                // exception is caught below and nothing is added.
                find = fragment.newInstance();
                stackes.add(find);
                if (bundle != null) {
                    find.setArguments(bundle);
                }
                transaction.add(mContainerViewId, find);
            } else {
                if (bundle != null) {
                    find.setArguments(bundle);
                }
                transaction.show(find);
            }
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the first fragment of that class without hiding the others.
     */
    public void show(Class<E> clazz) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (Fragment item : stackes) {
            if (item.getClass().equals(clazz)) {
                transaction.show(item);
                break;
            }
        }
        transaction.commitAllowingStateLoss();
    }

    public void remove(Class<E> clazz) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (Fragment item : stackes) {
            if (item.getClass().equals(clazz)) {
                transaction.remove(item);
                // The break right after removing from the list ends the loop before the iterator
                // can see the changed list.
                stackes.remove(item);
                break;
            }
        }
        transaction.commitAllowingStateLoss();
    }

    public boolean back() {
        // The bottom fragment is never removed. With one fragment held, false tells the caller
        // nothing was popped.
        if (stackes.size() > 1) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.remove(stackes.lastElement());
            stackes.remove(stackes.size() - 1);
            transaction.show(stackes.lastElement());
            transaction.commitAllowingStateLoss();
            return true;
        } else {
            return false;
        }
    }

    public int holdCount() {
        return stackes == null ? 0 : stackes.size();
    }

    private void hideAll(FragmentTransaction transaction) {
        for (Fragment fragment : stackes) {
            transaction.hide(fragment);
        }
    }

    private Fragment isExist(Class<?> clazz) {
        if (stackes != null) {
            for (Fragment item : stackes) {
                // Matches the exact class, so a subclass instance does not count.
                if (item.getClass().equals(clazz)) {
                    return item;
                }
            }
        }
        return null;
    }
}
