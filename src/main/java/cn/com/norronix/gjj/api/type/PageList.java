/*
 * Generic wrapper whose only content is a list of items of type E.
 */
package cn.com.norronix.gjj.api.type;

import java.util.List;

public class PageList<E> {

    public List<E> list;
}
