package cn.finalteam.rxgalleryfinal.imageloader;

/**
 * Stand-in for RxGalleryFinal (FinalTeam): the image loader of the gallery's own screens; the
 * stand-in uses the system's picker, so the choice has no effect.
 */
public enum ImageLoaderType {
    GLIDE
}
