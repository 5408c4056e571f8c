package de.ralnelin.recyclerview.decoration

import android.content.Context
import android.content.res.Resources
import android.util.ArrayMap

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import de.ralnelin.recyclerview.decoration.extension.hasFlag
import de.ralnelin.recyclerview.decoration.model.Padding
import de.ralnelin.recyclerview.decoration.model.Position
import de.ralnelin.recyclerview.decoration.model.PositionMask

import kotlin.reflect.KClass

/**
 * A builder-like class, which creates a new instance of the [SpacingItemDecoration].
 * The decoration which will be created would add a spacing to each item.
 * [CommonItemDecorationBuilder] allows to configure following things:
 * <ul>
 * <li>Spacing for each item(using View-Type)</li>
 * <li>Spacing for each item</li>
 * <li>Common spacing, which applies to each item</li>
 * <li>Outer spacing (outer item's frame)</li>
 * <li>Divider, with specified drawable and config</li>
 * </ul>
 * @property context [Context] to retrieve resources
 * @property resources [Resources] of the current application
 * @property commonPadding [Padding] which applies to each item
 * @property outerPadding [Padding] which applies to each item, specific to recycler-view bounds (outer)
 * @property itemViewTypeWithSpacing [ArrayMap] between `item-kind` and [Padding] which always applies to every item of specific `item-kind`
 * @property itemViewTypeWithSpacingForLastItem [ArrayMap] between `item-kind` and [Padding] which applies to the last item of specific `item-kind`
 * @property itemViewTypeWithSpacingForFirstItem [ArrayMap] between `item-kind` and [Padding] which applies to the first item of specific `item-kind`
 * @property itemViewTypeWithSpacingBetween [ArrayMap] between `item-kind` and [Padding] which applies to the items of specific `item-kind` between first and last item
 * @see [SpacingItemDecoration]
 */
open class CommonItemDecorationBuilder(
    private val context: Context
) {

    /**
     * Every dimension id below is resolved through this field at the moment its with* call runs,
     * not at build time. Replacing it only affects calls made afterwards.
     */
    var resources: Resources = context.resources

    /**
     * These stay null until the first matching with* call, which lets "never configured" be told
     * apart from a Padding that is all zero.
     */
    var commonPadding: Padding? = null
    var outerPadding: Padding? = null

    /**
     * Keys are the Java classes taken from the KClass arguments, so every call with the same
     * kClass updates one shared entry. This map applies to every item of that kind, independent of
     * the first, last and between maps.
     */
    var itemViewTypeWithSpacing = ArrayMap<Class<*>, Padding>()
    var itemViewTypeWithSpacingForLastItem = ArrayMap<Class<*>, Padding>()
    var itemViewTypeWithSpacingForFirstItem = ArrayMap<Class<*>, Padding>()
    var itemViewTypeWithSpacingBetween = ArrayMap<Class<*>, Padding>()

    /**
     * Sets the space for each item.
     * @param position a position defining for which item the spacing applies to
     * @param value [Int] a reference to the dimension resource
     * @see [Position]
     */
    fun withCommonSpacing(
        position: Position,
        @DimenRes value: Int
    ) = withCommonSpacing(position.toPositionMask(), value)

    /**
     * Sets the space for each item.
     * @param position a position defining for which item the spacing applies to
     * @param value [Int] a reference to the dimension resource
     * @see [Position]
     */
    fun withCommonSpacing(
        position: PositionMask,
        @DimenRes value: Int
    ) = (resources.getDimensionPixelSize(value)).run {
        // Calls merge into one Padding instead of replacing it. Only the flagged sides are
        // overwritten and the rest keep earlier values. For example, TOP with an id worth 8px,
        // then START|END with 4px, gives top 8, start 4 and end 4, with bottom untouched.
        commonPadding = (commonPadding ?: Padding()).apply {
            top = if (position hasFlag Position.TOP) this@run else top
            start = if (position hasFlag Position.START) this@run else start
            end = if (position hasFlag Position.END) this@run else end
            bottom = if (position hasFlag Position.BOTTOM) this@run else bottom
        }
        // The qualified this is needed because inside run and apply a plain this is the Int or
        // Padding. Returning the builder keeps calls chainable.
        this@CommonItemDecorationBuilder
    }

    /**
     * Sets the space for the outside edges (frame) of item's view.
     * @param position a position defining for which item the spacing applies to
     * @param value [Int] a reference to the dimension resource
     * @see [Position]
     */
    fun withOuterSpacing(
        position: Position,
        @DimenRes value: Int
    ) = withOuterSpacing(position.toPositionMask(), value)

    /**
     * Sets the space for the outside edges(frame) of item's view.
     * @param assignment [Map] a map which contains position - dimen resource as a key-value pair
     * @see [Position]
     */
    fun withOuterSpacing(assignment: Map<Position, Int>) = this.apply {
        // Entries are applied one by one in the map's iteration order. If two positions cover the
        // same side, the one applied later wins. An empty map changes nothing, so outerPadding
        // stays null if it was never set.
        assignment.forEach {
            withOuterSpacing(it.key, it.value)
        }
    }

    /**
     * Sets the space for the outside edges (frame) of item's view.
     * @param position a position defining for which item the spacing applies to
     * @param value [Int] a reference to the dimension resource
     * @see [Position]
     */
    fun withOuterSpacing(
        position: PositionMask,
        @DimenRes value: Int
    ) = (resources.getDimensionPixelSize(value)).run {
        // This mirrors the common spacing merge. Repeated calls keep the sides that were not
        // flagged and overwrite the flagged ones with the new pixel size.
        outerPadding = (outerPadding ?: Padding()).apply {
            top = if (position hasFlag Position.TOP) this@run else top
            start = if (position hasFlag Position.START) this@run else start
            end = if (position hasFlag Position.END) this@run else end
            bottom = if (position hasFlag Position.BOTTOM) this@run else bottom
        }
        this@CommonItemDecorationBuilder
    }

    /**
     * Sets the space for the outside edges (frame) of item's view.
     * @param kClass a concrete [KClass] defining the Item-View-Kind
     * @param position a position defining for which item the spacing applies to
     * @param value [Int] a reference to the dimension resource
     * @see [Position]
     */
    fun withSpacingForViewType(
        kClass: KClass<*>,
        position: Position,
        @DimenRes value: Int
    ) = withSpacingForViewType(kClass, position.toPositionMask(), value)

    /**
     * Sets the space for the outside edges (frame) of item's view.
     * @param kClass a concrete [KClass] defining the Item-View-Kind
     * @param assignment [Map] a map which contains position - dimen resource as a key-value pair
     * @see [Position]
     */
    fun withSpacingForViewType(
        kClass: KClass<*>,
        assignment: Map<Position, Int>
    ) = this.apply {
        // Each entry goes through the single-position overload for the same kClass. When positions
        // overlap, the later entry in iteration order decides the side.
        assignment.forEach {
            withSpacingForViewType(kClass, it.key, it.value)
        }
    }

    /**
     * Sets the space for the outside edges (frame) of item's view.
     * @param kClass a concrete [KClass] defining the Item-View-Kind
     * @param position a position defining for which item the spacing applies to
     * @param value [Int] a reference to the dimension resource
     * @see [Position]
     */
    fun withSpacingForViewType(
        kClass: KClass<*>,
        position: PositionMask,
        @DimenRes value: Int
    ) = ((itemViewTypeWithSpacing[kClass.java] ?: Padding())
            to resources.getDimensionPixelSize(value)).run {
        // first is the stored or fresh Padding and second is the resolved pixel size.
        // getDimensionPixelSize converts to whole pixels, so 8dp at density 2.0 becomes 16. An
        // unknown id throws Resources.NotFoundException before anything is changed.
        first.top = if (position hasFlag Position.TOP) second else first.top
        first.start = if (position hasFlag Position.START) second else first.start
        first.end = if (position hasFlag Position.END) second else first.end
        first.bottom = if (position hasFlag Position.BOTTOM) second else first.bottom
        // Writing back is required when the Padding was newly created, since it is not in the map
        // yet. For an existing entry it stores the same object again.
        itemViewTypeWithSpacing[kClass.java] = first
        this@CommonItemDecorationBuilder
    }

    /**
     * Sets the space for the outside edges (frame) of item's view for the first item of given Item-Kind.
     * @param kClass a concrete [KClass] defining the Item-View-Kind
     * @param position a position defining for which item the spacing applies to
     * @param value [Int] a reference to the dimension resource
     * @see [Position]
     */
    fun withSpacingForFirstItemOfKind(
        kClass: KClass<*>,
        position: Position,
        @DimenRes value: Int
    ) = withSpacingForFirstItemOfKind(kClass, position.toPositionMask(), value)

    /**
     * Sets the space for the outside edges (frame) of item's view for the first item of given Item-Kind.
     * @param kClass a concrete [KClass] defining the Item-View-Kind
     * @param assignment [Map] a map which contains position - dimen resource as a key-value pair
     * @see [Position]
     */
    fun withSpacingForFirstItemOfKind(
        kClass: KClass<*>,
        assignment: Map<Position, Int>
    ) = this.apply {
        assignment.forEach {
            withSpacingForFirstItemOfKind(kClass, it.key, it.value)
        }
    }

    /**
     * Sets the space for the outside edges (frame) of item's view for the first item of given Item-Kind.
     * @param kClass a concrete [KClass] defining the Item-View-Kind
     * @param position a position defining for which item the spacing applies to
     * @param value [Int] a reference to the dimension resource
     * @see [Position]
     */
    fun withSpacingForFirstItemOfKind(
        kClass: KClass<*>,
        position: PositionMask,
        @DimenRes value: Int
    ) = ((itemViewTypeWithSpacingForFirstItem[kClass.java] ?: Padding())
            to resources.getDimensionPixelSize(value)).run {
        // This is the same merge as for every item of the kind, but kept in the first-item map so
        // the two settings never overwrite each other.
        first.top = if (position hasFlag Position.TOP) second else first.top
        first.start = if (position hasFlag Position.START) second else first.start
        first.end = if (position hasFlag Position.END) second else first.end
        first.bottom = if (position hasFlag Position.BOTTOM) second else first.bottom
        itemViewTypeWithSpacingForFirstItem[kClass.java] = first
        this@CommonItemDecorationBuilder
    }

    /**
     * Sets the space between items for item-view-kind which is set to be between items of specific item-view-kind.
     * @param kClass a concrete [KClass] defining the Item-View-Kind
     * @param position a position defining for which item the spacing applies to
     * @param value [Int] a reference to the dimension resource
     * @see [Position]
     */
    fun withSpacingBetweenItemOfKind(
        kClass: KClass<*>,
        position: Position,
        @DimenRes value: Int
    ) = withSpacingBetweenItemOfKind(kClass, position.toPositionMask(), value)

    /**
     * Sets the space between items for item-view-kind which is set to be between items of specific item-view-kind.
     * @param kClass a concrete [KClass] defining the Item-View-Kind
     * @param assignment [Map] a map which contains position - dimen resource as a key-value pair
     * @see [Position]
     */
    fun withSpacingBetweenItemOfKind(
        kClass: KClass<*>,
        assignment: Map<Position, Int>
    ) = this.apply {
        assignment.forEach {
            withSpacingBetweenItemOfKind(kClass, it.key, it.value)
        }
    }

    /**
     * Sets the space between items for item-view-kind which is set to be between items of specific item-view-kind.
     * @param kClass a concrete [KClass] defining the Item-View-Kind
     * @param position a position defining for which item the spacing applies to
     * @param value [Int] a reference to the dimension resource
     * @see [Position]
     */
    fun withSpacingBetweenItemOfKind(
        kClass: KClass<*>,
        position: PositionMask,
        value: Int
    ) = ((itemViewTypeWithSpacingBetween[kClass.java] ?: Padding())
            to resources.getDimensionPixelSize(value)).run {
        // value has no @DimenRes here, but it is still looked up as a dimension resource id, just
        // like in the other overloads.
        first.top = if (position hasFlag Position.TOP) second else first.top
        first.start = if (position hasFlag Position.START) second else first.start
        first.end = if (position hasFlag Position.END) second else first.end
        first.bottom = if (position hasFlag Position.BOTTOM) second else first.bottom
        itemViewTypeWithSpacingBetween[kClass.java] = first
        this@CommonItemDecorationBuilder
    }

    /**
     * Sets the space for the outside edges (frame) of item's view for the last item of given Item-Kind.
     * @param kClass a concrete [KClass] defining the Item-View-Kind
     * @param position a position defining for which item the spacing applies to
     * @param value [Int] a reference to the dimension resource
     * @see [Position]
     */
    fun withSpacingForLastItemOfKind(
        kClass: KClass<*>,
        position: Position,
        @DimenRes value: Int
    ) = withSpacingForLastItemOfKind(kClass, position.toPositionMask(), value)

    /**
     * Sets the space for the outside edges (frame) of item's view for the last item of given Item-Kind.
     * @param kClass a concrete [KClass] defining the Item-View-Kind
     * @param assignment [Map] a map which contains position - dimen resource as a key-value pair
     * @see [Position]
     */
    fun withSpacingForLastItemOfKind(
        kClass: KClass<*>,
        assignment: Map<Position, Int>
    ) = this.apply {
        assignment.forEach {
            withSpacingForLastItemOfKind(kClass, it.key, it.value)
        }
    }

    /**
     * Sets the space for the outside edges (frame) of item's view for the last item of given Item-Kind.
     * @param kClass a concrete [KClass] defining the Item-View-Kind
     * @param position a position defining for which item the spacing applies to
     * @param value [Int] a reference to the dimension resource
     * @see [Position]
     */
    fun withSpacingForLastItemOfKind(
        kClass: KClass<*>,
        position: PositionMask,
        @DimenRes value: Int
    ) = ((itemViewTypeWithSpacingForLastItem[kClass.java] ?: Padding())
            to resources.getDimensionPixelSize(value)).run {
        // This is the same merge, kept in the last-item map and separate from the first, between
        // and every-item maps for the same kind.
        first.top = if (position hasFlag Position.TOP) second else first.top
        first.start = if (position hasFlag Position.START) second else first.start
        first.end = if (position hasFlag Position.END) second else first.end
        first.bottom = if (position hasFlag Position.BOTTOM) second else first.bottom
        itemViewTypeWithSpacingForLastItem[kClass.java] = first
        this@CommonItemDecorationBuilder
    }

    /**
     * Creates a new instance of [DividerItemDecorationBuilder] based on this [CommonItemDecorationBuilder].
     * @param drawableResId [Int] a reference to the drawable resource which would be used to draw the divider
     * @see [DividerItemDecorationBuilder]
     * @throws [Resources.NotFoundException] if resource has not been found by using [ContextCompat.getDrawable]
     * @return [DividerItemDecorationBuilder]
     */
    fun withDivider(
        @DrawableRes drawableResId: Int
    ): DividerItemDecorationBuilder =
        ContextCompat.getDrawable(context, drawableResId)?.let {
            // The divider builder is handed this builder, so spacing configured before withDivider
            // travels with it. A null drawable is turned into Resources.NotFoundException rather
            // than passed on.
            DividerItemDecorationBuilder(this, it)
        } ?: throw Resources.NotFoundException("Drawable with id=[$drawableResId]")

    /**
     * Creates a new instance of [SpacingItemDecoration] with attached properties which has been configured.
     * @return [SpacingItemDecoration]
     */
    fun build(): SpacingItemDecoration = SpacingItemDecoration(this)

}
