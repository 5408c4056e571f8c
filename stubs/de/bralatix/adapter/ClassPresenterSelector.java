// Stands in for the de.bralatix.adapter data-binding RecyclerView adapter library, which no registry serves.
package de.bralatix.adapter;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Chooses the presenter registered for the item's class, or for its nearest registered
 * superclass; items of any other class get a NoPresenter.
 */
public class ClassPresenterSelector extends PresenterSelector {

    private final Map<Class<?>, Presenter> mClassPresenters = new LinkedHashMap<>();
    private final Presenter mNoPresenter = new NoPresenter();

    public ClassPresenterSelector addClassPresenter(KClass<?> kClass, Presenter presenter) {
        mClassPresenters.put(JvmClassMappingKt.getJavaClass(kClass), presenter);
        return this;
    }

    @Override
    public Presenter getPresenter(Object item) {
        for (Class<?> type = item.getClass(); type != null; type = type.getSuperclass()) {
            Presenter presenter = mClassPresenters.get(type);
            if (presenter != null) {
                return presenter;
            }
        }
        return mNoPresenter;
    }

    @Override
    public Presenter[] getPresenters() {
        return mClassPresenters.values().toArray(new Presenter[0]);
    }
}
