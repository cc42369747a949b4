package cn.finalteam.rxgalleryfinal.ui.base;

/**
 * Stand-in for RxGalleryFinal (FinalTeam): hears the cropped image (a java.io.File) of a radio pick.
 */
public interface IRadioImageCheckedListener {

    void cropAfter(Object t);

    boolean isActivityFinish();
}
