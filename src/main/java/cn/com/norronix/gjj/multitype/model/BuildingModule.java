/*
 * Groups a title, a list of BuildingRow entries and one extra value of generic type E; the
 * no-argument constructor leaves all three null.
 */
package cn.com.norronix.gjj.multitype.model;

import java.util.List;

public class BuildingModule<E> {

    public String title;

    public List<BuildingRow> buildingRows;

    public E e;

    public BuildingModule() {
    }

    public BuildingModule(String title, List<BuildingRow> buildingRows, E e) {
        this.title = title;
        this.buildingRows = buildingRows;
        this.e = e;
    }

}
