/*
 * Holds the state that ContainerDrawable instances share: the child drawables, one state set per
 * child, cached sizes, padding and opacity guarded by mHave flags, and tint, filter and alpha
 * settings. The copy constructor inherits settings from another state. It turns each child that
 * has a constant state into a pending entry in mDrawableFutures, which getChild inflates one at a
 * time and createLazyDrawables inflates all at once. addChild appends a child and clears every
 * cached measurement flag, so those values no longer count as valid. newDrawable builds a new
 * ContainerDrawable backed by this state.
 */
package drawable;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.util.StateSet;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * 获取状态信息   常量状态信息的包装类  可以获取Drawable 对象集合
 */
public final class DrawableContainerState extends Drawable.ConstantState {

    // 变化的配置
    public int changingConfigurations;
    // 子项目中变化的内容
    public int childChangingConfigurations;
    // 子项目集合
    public Drawable[] drawables;
    /**
     * Number of used slots; drawables and mStateSets can be longer, so every loop stops at
     * numChildren rather than at the array length.
     */
    public int numChildren;
    /**
     * Set as the callback of each child that is added or inflated, so a child's invalidations
     * reach the container.
     */
    public final ContainerDrawable owner;
    public Resources resources;
    public int densityDpi;

    /**
     * mHaveOpacity marks opacity as valid, and addChild clears it.
     */
    public boolean mHaveOpacity;
    public int opacity;
    public boolean mCheckedOpacity;


    public boolean mHaveStateful;

    public boolean mCheckedConstantState;

    /**
     * Marks the four mConstant size fields as valid; computeConstantSize sets it and addChild
     * clears it.
     */
    public boolean mHaveConstantSize;
    // 是否是固定的大小
    public boolean mConstantSize;
    public int mConstantWidth;
    public int mConstantHeight;
    public int mConstantMinimumWidth;
    public int mConstantMinimumHeight;
    // 是否获取到边框
    public boolean mHavePadding;
    // 边框
    public Rect mConstantPadding;
    public boolean mDither;
    public ColorFilter mColorFilter;
    public boolean mHasColorFilter;
    // 指定颜色
    public ColorStateList mTintList;
    // 指定颜色如何混合
    public PorterDuff.Mode mTintMode;
    // 是否配置了color对象
    public boolean mHasTintList;
    // 是否配置了 color混合模式
    public boolean mHasTintMode;
    // 是否自动设置镜像
    public boolean mAutoMirrored;
    public boolean mMutated;
    public int mAlpha;
    public int mThemeAlpha;
    // 子项目的状态对象
    public SparseArray<Drawable.ConstantState> mDrawableFutures;
    // 布局方向
    public int mLayoutDirection;
    // 状态集合
    public int[][] mStateSets;

    /**
     * These two caches are handed to copies by reference, so a copy and its origin fill the same
     * maps.
     */
    public LongSparseArray<Long> mStateCache;
    public SparseArrayCompat<Integer> mTintCache;


    public DrawableContainerState(DrawableContainerState orig, ContainerDrawable owner, Resources res) {

        this.mMutated = false;
        this.mConstantSize = false;
        this.mDither = true;
        this.mAlpha = 0;
        this.mThemeAlpha = 0;
        this.owner = owner;
        // An explicit Resources wins; otherwise the copy keeps the origin's Resources, or null
        // when there is none.
        this.resources = res != null ? res : (orig != null ? orig.resources : null);
        int densityDpi = orig != null ? orig.densityDpi : 0;
        if (res != null) {
            densityDpi = res.getDisplayMetrics().densityDpi;
        }
        // Falls back to 160 dpi when neither res nor the origin supplies a density, e.g. a fresh
        // state built with null Resources.
        if (densityDpi == 0) {
            densityDpi = 160;
        }
        this.densityDpi = densityDpi;
        if (orig != null) {
            // 获取原生配置信息
            this.changingConfigurations = orig.changingConfigurations;
            this.childChangingConfigurations = orig.childChangingConfigurations;

            this.mCheckedConstantState = true;
            this.mCheckedOpacity = true;

            this.mMutated = orig.mMutated;
            this.mConstantSize = orig.mConstantSize;
            this.mDither = orig.mDither;

            this.mLayoutDirection = orig.mLayoutDirection;

            this.mAlpha = orig.mAlpha;
            this.mThemeAlpha = orig.mThemeAlpha;
            this.mAutoMirrored = orig.mAutoMirrored;
            this.mColorFilter = orig.mColorFilter;

            this.mHasColorFilter = orig.mHasColorFilter;
            this.mTintList = orig.mTintList;
            this.mTintMode = orig.mTintMode;
            this.mHasTintList = orig.mHasTintList;
            this.mHasTintMode = orig.mHasTintMode;

            // Padding and sizes are in pixels for one density, so they are reused only at the same
            // dpi; for example an origin at 320 copied for 480 leaves mHavePadding and
            // mHaveConstantSize false.
            if (orig.densityDpi == densityDpi) {   // 在原始配置的基础上修改边框
                // The padding Rect is duplicated so that the two states never share one mutable
                // Rect.
                if (orig.mHavePadding) {
                    // 获取原始边框
                    this.mConstantPadding = orig.mConstantPadding != null ? new Rect(orig.mConstantPadding) : null;
                    this.mHavePadding = true;
                }
                if (orig.mHaveConstantSize) {
                    // 固定宽高
                    this.mConstantWidth = orig.mConstantWidth;
                    this.mConstantHeight = orig.mConstantHeight;
                    this.mConstantMinimumWidth = orig.mConstantMinimumWidth;
                    this.mConstantMinimumHeight = orig.mConstantMinimumHeight;
                    this.mHaveConstantSize = true;
                }
            }

            if (orig.mHaveOpacity) {
                this.opacity = orig.opacity;
                this.mHaveOpacity = true;
            }

            if (orig.mHaveStateful) {
                this.mHaveStateful = true;
            }
            // 复制原始的子项目集合
            Drawable[] origDr = orig.drawables;
            // The copy starts with an empty array of the origin's length; slots are filled only
            // for children that lack a constant state.
            this.drawables = new Drawable[origDr.length];
            // 获取原始的子项目数量
            this.numChildren = orig.numChildren;
            // 获取原始的子项目的常量状态集合
            SparseArray<Drawable.ConstantState> origDrF = orig.mDrawableFutures;
            if (origDrF != null) {
                // Cloning keeps any futures the origin had not yet inflated, so those children
                // still exist in the copy.
                this.mDrawableFutures = origDrF.clone();
            } else {
                this.mDrawableFutures = new SparseArray<>(this.numChildren);
            }
            // 遍历所有子项目
            int count = this.numChildren;
            for (int i = 0; i < count; ++i) {
                Drawable dr = origDr[i];
                // A child with a constant state becomes a future, so this copy later inflates its
                // own instance; a child without one is shared as the very same object.
                if (dr != null) {
                    // 获取子项目的常量状态
                    Drawable.ConstantState cs = dr.getConstantState();
                    if (cs != null) {
                        // 关联状态对象
                        this.mDrawableFutures.put(i, cs);
                    } else {
                        // 关联子项目
                        this.drawables[i] = origDr[i];
                    }
                }
            }

        } else {
            // A new empty state starts with room for 10 children, and mStateSets below is sized to
            // match.
            this.drawables = new Drawable[10];
            this.numChildren = 0;
        }
        if (orig != null) {
            // State sets are shared with the origin rather than copied, so both index into the
            // same array.
            this.mStateSets = orig.mStateSets;
        } else {
            this.mStateSets = new int[this.drawables.length][];
        }
        if (orig != null) {
            this.mStateCache = orig.mStateCache;
            this.mTintCache = orig.mTintCache;
        } else {
            this.mStateCache = new LongSparseArray<>();
            this.mTintCache = new SparseArrayCompat<>();
        }

    }

    // 添加子项目
    public final int addChild(Drawable dr) {
        // The next free slot becomes the child's index and is returned to the caller.
        int index = this.numChildren;
        if (index >= this.drawables.length) {
            // Grows by 10 slots at a time; for example a full array of 10 becomes 20 with the
            // first 10 entries copied.
            int newSize = index + 10;
            Drawable[] newDrawables = new Drawable[newSize];
            Drawable[] oldDrawables = this.drawables;
            if (oldDrawables != null) {
                System.arraycopy(oldDrawables, 0, newDrawables, 0, index);
            }
            this.drawables = newDrawables;
            int[][] newStateSets = new int[newSize][];
            // mStateSets grows in step so that it stays parallel to drawables and every index
            // keeps its state set.
            System.arraycopy(this.mStateSets, 0, newStateSets, 0, index);
            this.mStateSets = newStateSets;
        }

        // Mutating first keeps later changes to this child from reaching other drawables that
        // share its constant state; the child then starts hidden and gets the owner as callback.
        dr.mutate();
        dr.setVisible(false, true);
        dr.setCallback(this.owner);
        this.drawables[index] = dr;
        ++this.numChildren;
        // The child's configuration bits are merged in, so getChangingConfigurations reports the
        // union over all children.
        this.childChangingConfigurations |= dr.getChangingConfigurations();
        // A new child can change opacity, statefulness, padding and size, so every cached flag is
        // cleared.
        this.mHaveOpacity = false;
        this.mHaveStateful = false;
        this.mConstantPadding = null;
        this.mHavePadding = false;
        this.mHaveConstantSize = false;
        this.mCheckedConstantState = false;
        return index;
    }

    /**
     * Inflates every pending future into its slot, applying the stored layout direction before
     * mutating and giving each child the owner as callback.
     */
    public final void createLazyDrawables() {
        if (this.mDrawableFutures != null) {
            int count = this.mDrawableFutures.size();

            for (int i = 0; i < count; ++i) {
                int index = this.mDrawableFutures.keyAt(i);
                Drawable dr = this.mDrawableFutures.valueAt(i).newDrawable(this.resources);

                DrawableCompat.setLayoutDirection(dr, this.mLayoutDirection);
                dr = dr.mutate();
                dr.setCallback(this.owner);
                this.drawables[index] = dr;
            }

            // Dropping the map makes later calls no-ops and sends getChild straight to the array.
            this.mDrawableFutures = null;
        }

    }

    /**
     * Sets each constant dimension to the maximum over all children after inflating pending ones;
     * for example children of 24x24 and 48x16 give 48 wide and 24 high.
     */
    public final void computeConstantSize() {
        this.mHaveConstantSize = true;
        this.createLazyDrawables();
        int size = this.numChildren;
        // Intrinsic sizes start at -1, the Drawable value for no intrinsic size, and keep it
        // unless a child reports something larger; minimums start at 0.
        this.mConstantHeight = this.mConstantWidth = -1;
        this.mConstantMinimumHeight = this.mConstantMinimumWidth = 0;
        Drawable[] childDrawables = this.drawables;

        // 遍历所有的子项目 获取宽高
        for (int i = 0; i < size; i++) {
            Drawable dr = childDrawables[i];
            // 宽度
            int width = dr.getIntrinsicWidth();
            if (width > mConstantWidth)  // 获取较大宽度
                mConstantWidth = width;
            // 高度
            int height = dr.getIntrinsicHeight();
            if (height > mConstantHeight)  // 获取较大高度
                mConstantHeight = height;
            // 最小宽度
            int minWidth = dr.getMinimumWidth();
            if (minWidth > mConstantMinimumWidth)
                mConstantMinimumWidth = minWidth;
            // 最小高度
            int minHeight = dr.getMinimumHeight();
            if (minHeight > mConstantMinimumHeight)
                mConstantMinimumHeight = minHeight;
        }

    }

    /**
     * Returns true as soon as any child, live or still pending, reports that it can apply a theme.
     */
    @Override
    public final boolean canApplyTheme() {
        int N = this.numChildren;
        Drawable[] drawables = this.drawables;

        for (int i = 0; i < N; ++i) {
            Drawable d = drawables[i];

            if (d != null) {
                if (DrawableCompat.canApplyTheme(d)) {
                    return true;
                }
            } else {
                // An empty slot is checked through its pending constant state, so the theme check
                // needs no inflating.
                Drawable.ConstantState state = this.mDrawableFutures.get(i);
                if (state != null && state.canApplyTheme()) {
                    return true;
                }
            }
        }

        return false;
    }


    @Override
    public final int getChangingConfigurations() {
        return this.changingConfigurations | this.childChangingConfigurations;
    }

    /**
     * Returns the index of the first child whose state set matches, or -1 when none does, so an
     * earlier, more general entry shadows later ones.
     */
    public final int indexOfStateSet(int[] stateSet) {
        int[][] stateSets = this.mStateSets;
        int n = this.numChildren;

        for (int i = 0; i < n; ++i) {
            if (StateSet.stateSetMatches(stateSets[i], stateSet)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Drawable newDrawable() {
        // The new drawable is built on this shared state without Resources; the overload below
        // passes res through.
        return new ContainerDrawable(this, null);
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        return new ContainerDrawable(this, res);
    }

    /**
     * Returns the live child if present, otherwise inflates it from its future exactly once, or
     * returns null when the slot is empty and nothing is pending.
     */
    public final Drawable getChild(int index) {
        Drawable dr = this.drawables[index];
        if (dr != null) {
            return dr;
        }

        // 判断是否有设置来自子类的状态
        if (mDrawableFutures != null) {
            // 获取指定状态的drawable
            int keyIndex = mDrawableFutures.indexOfKey(index);
            if (keyIndex >= 0) {
                // 获取常量状态信息
                Drawable childDr = mDrawableFutures.valueAt(keyIndex).newDrawable(resources);

                DrawableCompat.setLayoutDirection(childDr, mLayoutDirection);

                childDr = childDr.mutate();

                childDr.setCallback(this.owner);

                drawables[index] = childDr;

                // Removing the future means this child is inflated only once, and an empty map is
                // set to null, matching what createLazyDrawables leaves behind.
                mDrawableFutures.removeAt(keyIndex);

                if (mDrawableFutures.size() == 0) {
                    mDrawableFutures = null;
                }

                return childDr;
            }
        }

        return null;
    }

}
