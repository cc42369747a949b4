package cn.finalteam.rxgalleryfinal.bean;

/**
 * Stand-in for RxGalleryFinal (FinalTeam): a picked image, by the path of its file.
 */
public class MediaBean {

    private final String originalPath;

    public MediaBean(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
