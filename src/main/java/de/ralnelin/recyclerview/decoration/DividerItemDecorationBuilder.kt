/*
 * Collects divider settings in a fluent chain where each setter returns the same instance, then
 * passes itself to DividerItemDecoration on build. The decoration reads the values once at
 * construction, but the type list is shared by reference.
 */
package de.ralnelin.recyclerview.decoration

import android.graphics.drawable.Drawable
import androidx.annotation.DimenRes
import kotlin.reflect.KClass

class DividerItemDecorationBuilder(
    var spacingItemDecorationBuilder: CommonItemDecorationBuilder,
    var dividerDrawable: Drawable?
) {
    private val resources = spacingItemDecorationBuilder.resources

    fun drawLastDivider(state: Boolean = true): DividerItemDecorationBuilder {
        this.drawLastDivider = state
        return this
    }

    fun addDividerOffsetBounds(state: Boolean = true): DividerItemDecorationBuilder {
        this.addDividerOffsetBounds = state
        return this
    }

    fun dividerPaddingStart(@DimenRes value: Int): DividerItemDecorationBuilder {
        // The dimension resource is resolved to pixels right away through the spacing builder's
        // Resources.
        this.dividerPaddingStart = resources.getDimensionPixelSize(value)
        return this
    }

    fun dividerPaddingEnd(@DimenRes value: Int): DividerItemDecorationBuilder {
        this.dividerPaddingEnd = resources.getDimensionPixelSize(value)
        return this
    }

    fun itemTypesWithDivider(
        vararg types: KClass<out Any>
    ): DividerItemDecorationBuilder {
        // Appends to the list, so repeated calls add up; Kotlin classes become Java Class objects
        // because the decoration compares against item::class.java.
        types.map { it.java }.toCollection(itemTypeWithDivider)
        return this
    }

    fun build(): DividerItemDecoration {
        return DividerItemDecoration(this)
    }

    internal var drawLastDivider = false

    /**
     * Offsets are reserved by default, while the last divider stays off until requested.
     */
    internal var addDividerOffsetBounds = true
    internal var dividerPaddingStart = 0
    internal var dividerPaddingEnd = 0
    internal val itemTypeWithDivider = ArrayList<Class<*>>()
}
