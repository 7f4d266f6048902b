/*
 * Receives the picker's selection as two lists and keeps neither, so selections reported through
 * it are dropped. Its only statement is Kotlin's parameter null check.
 */
package app.extension.convert;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared stateless instance. It ignores both lists, though a null pathList still throws.
 */
public final class ExtensionImagePathListener implements com.zhihu.matisse.listener.OnSelectedListener {
    public static final ExtensionImagePathListener INSTANCE = new ExtensionImagePathListener();

    @Override
    public final void onSelected(List paths, List pathList) {
        Intrinsics.checkNotNullParameter(pathList, "pathList");
    }
}
