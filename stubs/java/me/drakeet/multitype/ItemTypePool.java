/*
 * Stand-in for MultiType's old 1.x API (me.drakeet.multitype; no registry serves it): the registry of
 * content classes and their providers; a class's index is its view type.
 */
package me.drakeet.multitype;

import java.util.ArrayList;
import java.util.List;

public class ItemTypePool {

    private static final List<Class<? extends ItemContent>> contents = new ArrayList<>();
    private static final List<ItemViewProvider> providers = new ArrayList<>();

    /** 已注册的类换用新的provider，类型序号不变 */
    public static synchronized void register(Class<? extends ItemContent> clazz, ItemViewProvider provider) {
        int index = contents.indexOf(clazz);
        if (index >= 0) {
            providers.set(index, provider);
        } else {
            contents.add(clazz);
            providers.add(provider);
        }
    }

    /** 已注册的内容类，下标即类型 */
    public static List<Class<? extends ItemContent>> getContents() {
        return contents;
    }

    /** 类型对应的provider */
    public static ItemViewProvider getProvider(int type) {
        return providers.get(type);
    }
}
