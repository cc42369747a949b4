package cn.com.norronix.gjj.model;

/**
 * Result of checking the uploaded files: pass stays true unless a check failed, message tells why,
 * e carries what was collected.
 */
public class FileResult<E> {
    public boolean pass = true;
    public String message;
    public E e;

    public FileResult() {
    }

    public FileResult(boolean pass, String message) {
        this.pass = pass;
        this.message = message;
    }
}
