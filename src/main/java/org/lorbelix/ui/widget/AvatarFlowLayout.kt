/*
 * Arranges avatar views in one row where neighbours overlap, keeping only as many children as fit
 * inside the width minus padding. setUsers stores at most maxChildCount users and rebuilds one
 * inflated avatar per user. onMeasure sizes the row from the children that fit, and onLayout picks
 * the same fitting prefix of children, optionally reverses it, and places each one spWidth to the
 * left of where the previous one ended. visibleViews is rebuilt on every layout pass.
 */
package org.lorbelix.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import org.galrino.gtvapp.R
import unnamed.SenderInfo
import unnamed.ScreenSize
import unnamed.loadImage

/**
 * 正常为从右至左且 flex-wrap: nowrap
 */
class AvatarFlowLayout : ViewGroup {

    constructor(context: Context) : super(context) {
        spWidth = ScreenSize.dpToPx(context, 14f)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        spWidth = ScreenSize.dpToPx(context, 14f)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        spWidth = ScreenSize.dpToPx(context, 14f)
    }

    /**
     * The property initializer runs before each constructor body, so the 14dp set there is the
     * value that stays.
     */
    private var spWidth = 0 // 默认重叠的宽度

    /**
     * Flips only the order of the children that fit: if A, B, C fit, they are placed C, B, A from
     * the left.
     */
    private var reverse = true // 正常为右至左, 即从后往前显示

    private var maxChildCount = 7

    private val visibleViews = ArrayList<View>()

    private val users = ArrayList<SenderInfo>()

    fun setSpWidth(spWidth: Int) {
        this.spWidth = spWidth
    }

    fun setReverse(reverse: Boolean) {
        this.reverse = reverse
    }

    /**
     * Takes effect only on the next setUsers call. None of these setters request a new layout.
     */
    fun setMaxChildCount(maxChildCount: Int) {
        this.maxChildCount = maxChildCount
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    /**
     * Example: a width of 300, no padding, 40px children without margins and spWidth 14. The first
     * child takes 40 and each later one adds 26, so the eleventh reaches 300 and still fits, while
     * the twelfth reaches 326 and stops the loop. Children past that point are never laid out.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        visibleViews.clear()

        val width = width

        val count = childCount
        var left = paddingLeft
        val right = paddingRight
        val top = paddingTop

        var x = 0

        // 只保留一行内能放下的子 View, 相邻子 View 重叠 spWidth
        for (i in 0 until count) {
            val child = getChildAt(i)
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin - if (i == 0) 0 else spWidth

            x += childWidth

            if (x > width - left - right) {
                break
            }

            visibleViews.add(child)
        }

        if (reverse) {
            visibleViews.reverse()
        }

        for (i in 0 until visibleViews.size) {
            val child = visibleViews[i]
            // GONE children still counted toward the fitting prefix above, but here they take no
            // space and do not move left forward.
            if (child.visibility != GONE) {
                val lp = child.layoutParams as MarginLayoutParams
                val cl = left + lp.leftMargin
                val ct = top + lp.topMargin
                val cr = cl + child.measuredWidth
                val cb = ct + child.measuredHeight
                child.layout(cl, ct, cr, cb)

                left += child.measuredWidth + lp.leftMargin + lp.rightMargin - spWidth
            }
        }

    }

    /**
     * The height is the tallest fitting child including its margins. The width is the overlapped
     * total x unless the mode is EXACTLY. The break rule matches onLayout, but it uses widthSize
     * where onLayout uses the actual width.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val left = paddingLeft
        val right = paddingRight

        val count = childCount

        var x = 0
        var y = 0
        var h = 0

        for (i in 0 until count) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)

            val lp: MarginLayoutParams = child.layoutParams as MarginLayoutParams

            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin

            val nextX = x + childWidth - if (i == 0) 0 else spWidth

            if (nextX > widthSize - left - right) {
                break
            }

            if (childHeight > y) {
                y = childHeight
                h = y
            }

            x = nextX
        }

        val finalW = if (widthMode == MeasureSpec.EXACTLY) widthSize else x

        val finalH = if (heightMode == MeasureSpec.EXACTLY) heightSize else h

        setMeasuredDimension(finalW, finalH)
    }

    /**
     * Every call removes all children and inflates and loads every avatar again.
     */
    fun refreshAvatars() {
        removeAllViews()
        for (user in users) {
            addAvatar(user)
        }
    }

    fun addAvatar(user: SenderInfo) {
        val view = LayoutInflater.from(context).inflate(R.layout.item_live_room_top_avatar, this, false)
        val avatarView = view.findViewById<ImageView>(R.id.audience_avatar)!!
        avatarView.loadImage(user.avatar)
        addView(view)
    }

    /**
     * For example, 10 users with a maximum of 7 keep the first 7 in their given order.
     */
    fun setUsers(listUsers: List<SenderInfo>) {
        users.clear()
        if (listUsers.size <= maxChildCount) {
            users.addAll(listUsers)
        } else {
            users.addAll(listUsers.subList(0, maxChildCount))
        }
        refreshAvatars()
    }
}
