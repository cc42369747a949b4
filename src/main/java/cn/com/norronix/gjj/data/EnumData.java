/*
 * Base for code-to-label lookup tables shown in pickers. Subclasses supply a flat list through
 * getList and may also fill child with one sublist per parent entry. getKey and get use the child
 * lists when child is set, otherwise the flat list. Model is the shared entry type, read by Gson
 * under several key names.
 */
package cn.com.norronix.gjj.data;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.util.Iterator;
import java.util.List;

public abstract class EnumData {

    protected List<Model> parent;
    /**
     * When non-null, getKey searches only these sublists and ignores parent entirely.
     */
    protected List<List<Model>> child;

    /**
     * Flat case: an unmatched key returns the first entry, so the list must not be empty; with
     * child lists, an unmatched key returns a new code 90 entry.
     */
    public Model getKey(String key) {
        List<List<Model>> childs = getChildList();
        if (childs == null) {
            List<Model> model = getList();
            for (Model data : model) {
                if (data.code.equals(key)) return data;
            }
            return model.get(0);
        }
        // every child list is searched
        for (List<Model> list : childs) {
            for (Model data : list) {
                if (data.code.equals(key)) return data;
            }
        }
        return new Model("90", "未知");
    }

    /**
     * With no child lists the child index is ignored; otherwise get(1, 0) returns the first model
     * of the second sublist.
     */
    public Model get(int parent, int child) {
        return getChildList() == null ? getList().get(parent) : getChildList().get(parent).get(child);
    }

    public List<List<Model>> getChildList() {
        return child;
    }

    public abstract List<Model> getList();

    public interface CallBack {

        void onResult(Model... models);
    }

    public interface PCallBack {

        void onResult(int... parent);
    }

    public static class Model implements IPickerViewData {

        /**
         * Gson accepts any of the listed keys, so differently shaped JSON lists all map to Model.
         */
        @SerializedName(value = "code", alternate = {"type", "yhdh"})
        public String code;
        @SerializedName(value = "name", alternate = {"typeName", "mc"})
        public String name;

        public Model(String key, String name) {
            this.code = key;
            this.name = name;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
