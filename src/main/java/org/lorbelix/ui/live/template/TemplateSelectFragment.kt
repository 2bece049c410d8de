/*
 * Shows a bottom sheet where the user pages through the templates in templateData, sees each one's
 * cover, and confirms a choice. onViewCreated builds the adapter, wires the circle indicator and
 * the padded ViewPager2, and opens on the page stored in GridTemplateStore. onStart and
 * onConfigurationChanged size the window and rearrange its constraints for the current
 * orientation, and the latter also rebinds the covers in their landscape or portrait form.
 * templateData must be assigned before the view is created. Confirming stores the current page,
 * passes it to applyTemplate and closes the sheet.
 */
package org.lorbelix.ui.live.template

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.galrino.gtvapp.R
import org.lorbelix.ui.widget.ScaleCircleNavigator
import org.lorbelix.ui.widget.dialog.BottomSheetFragment
import unnamed.DialogLiveRoomTemplateListBinding
import unnamed.LivePreferences
import unnamed.LiveTemplate
import unnamed.LiveTemplateData
import unnamed.GridTemplateStore
import unnamed.TemplateIndicatorHelper

/**
 * 直播间的模板选择界面
 */

class TemplateSelectFragment : BottomSheetFragment() {

    private lateinit var binding: DialogLiveRoomTemplateListBinding

    private lateinit var preference: GridTemplateStore

    /**
     * Must be set by the caller before the view exists; if it is null, onViewCreated dismisses at
     * once and initializes nothing else.
     */
    var templateData: LiveTemplateData? = null

    /**
     * Portrait gives full width and 80% of the display height, anchored to the bottom; landscape
     * gives 80% of the width and full height, anchored to the end. For example, a 1080x2340
     * portrait display gives a height of 1872. The constraints from the matching layout are then
     * applied to the container, so this needs binding from onCreateView.
     */
    private fun adjustDialogSize() {
        dialog?.window?.let { window ->
            val size = Point()
            window.windowManager.defaultDisplay.getSize(size)
            val set = ConstraintSet()
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (size.y * 0.8).toInt())
                window.setGravity(Gravity.BOTTOM )
                set.clone(context, R.layout.dialog_live_room_template_list)
            } else {
                window.setLayout((size.x * 0.8).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
                window.setGravity(Gravity.END )
                set.clone(context, R.layout.dialog_live_room_template_list_landscape)
            }
            set.applyTo(binding.container)
        }

    }

    private fun setupIndicator() {
        val context = context ?: return
        val navigator = ScaleCircleNavigator(context)
        // Reads the circle count from the adapter, so this must run after
        // binding.templates.adapter is assigned.
        navigator.setCircleCount(binding.templates.adapter?.itemCount ?: 0)
        navigator.setNormalCircleColor(Color.parseColor("#33FFFFFF"))
        navigator.setSelectedCircleColor(ContextCompat.getColor(context, R.color.color_bg_blue))
        navigator.setCircleClickListener(object : ScaleCircleNavigator.OnCircleClickListener {
            override fun onClick(index: Int) {
                binding.templates.currentItem = index
            }
        })
        binding.tabs.setNavigator(navigator)
        TemplateIndicatorHelper.bind(binding.tabs, binding.templates)
    }

    private fun setupPager() {
        // ViewPager2 keeps its pages in an internal RecyclerView at child 0. Side padding of three
        // template margins, with clipToPadding off, leaves neighbouring pages visible at the
        // edges.
        binding.templates.offscreenPageLimit = 1
        val recyclerView = binding.templates.getChildAt(0) as RecyclerView

        val padding = recyclerView.resources.getDimensionPixelOffset(R.dimen.live_template_margin) * 3

        recyclerView.setPadding(padding, 0, padding, 0)
        recyclerView.clipToPadding = false
    }

    /**
     * 屏幕方向切换时旋转切图
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-sizes the window, then resets the adapter's landscape flag and rebinds every item,
        // because holders read the flag only when bound.
        adjustDialogSize()
        adapter.setLandscape(resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT)
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogLiveRoomTemplateListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        adjustDialogSize()
    }

    private lateinit var adapter: TemplateAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stops before preference and adapter are assigned, so nothing below runs without
        // templates.
        val templates = templateData ?: let {
            dismiss()
            return
        }

        preference = LivePreferences.companion.getOrCreate()

        adapter = TemplateAdapter(templates.templates)
        adapter.setLandscape(resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT)
        binding.templates.adapter = adapter

        setupIndicator()
        setupPager()

        binding.templates.registerOnPageChangeCallback(object :ViewPager2.OnPageChangeCallback() {

            // Sets the title to the selected page's template name and shows the check icon only
            // when that page equals the saved index; 0 clears the icon.
            override fun onPageSelected(position: Int) {
                templateData?.also {
                    binding.title.setText(it.templates[position].templateNameRes)
                }
                binding.title.setCompoundDrawablesWithIntrinsicBounds(
                    when(preference.liveGridTemplateIndex == position) {
                        true -> R.drawable.ic_live_room_templates_checked
                        false -> 0
                    }, 0,0,0)
            }
        })

        // Opens on the saved template without animation. The title and check icon are then set
        // directly for that page.
        binding.templates.setCurrentItem(preference.liveGridTemplateIndex, false)

        templateData?.also {
            binding.title.setText(it.templates[preference.liveGridTemplateIndex].templateNameRes)
            binding.title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_live_room_templates_checked, 0, 0, 0)
        }

        installDragListener(binding.swipeRegion)

        // The index is saved before applyTemplate receives it, and the sheet closes even when
        // templateData is null.
        binding.confirm.setOnClickListener {
            templateData?.also {
                preference.liveGridTemplateIndex = binding.templates.currentItem
                it.applyTemplate(binding.templates.currentItem)
            }
            dismiss()
        }
    }

    /**
     * Each page inflates item_template_sample_view and shows only the template's cover for the
     * given orientation.
     */
    private class TemplateViewHolder(parent: ViewGroup) :
            RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_template_sample_view, parent, false)) {

        private val sampleImage = itemView.findViewById<ImageView>(R.id.sample_image)

        fun bindTemplate(template: LiveTemplate, landscape: Boolean) {
            sampleImage!!.setImageResource(template.getCoverResId(landscape))
        }
    }

    private class TemplateAdapter(
            private val templates: List<LiveTemplate>
    ): RecyclerView.Adapter<TemplateViewHolder>() {

        override fun getItemCount(): Int {
            return templates.size
        }

        /**
         * Read only in onBindViewHolder, so a change shows up only after items are rebound.
         */
        private var landscape = false

        fun setLandscape(landscape: Boolean) {
            this.landscape = landscape
        }

        override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
            holder.bindTemplate(templates[position], landscape)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder {
            return TemplateViewHolder(parent)
        }
    }
}
