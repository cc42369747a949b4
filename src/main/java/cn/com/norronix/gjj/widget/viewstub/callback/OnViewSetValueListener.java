package cn.com.norronix.gjj.widget.viewstub.callback;

/**
 * Implemented by the root view of an inflated ViewStub panel: the host hands it the value to show
 * and the presenter to act through.
 */
public interface OnViewSetValueListener<E, P> {

    void setValue(E entity);

    void setPresenter(P presenter);
}
