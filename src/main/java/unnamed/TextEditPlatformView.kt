/*
 * Hosts an Android EditText as a Flutter platform view and links it to Dart through a method
 * channel that is unique to each view id. The init block creates the channel and registers this
 * view as its handler. It then calls configure, which builds four TextStyle objects from the
 * creation params, inflates the layout and applies the style and the starting text. Dart controls
 * the field through onMethodCall: text, selection, replacement, focus and hiding. User edits flow
 * back through the TextWatcher into notifyTextChanged, which reports the text, the selection, the
 * tags and any new laid-out height. The cached `text` field is compared with the EditText content
 * to decide whether a change is reported at all.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.ArrowKeyMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.graphics.ColorUtils
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView
import org.json.JSONArray
import org.json.JSONObject

/**
 * Property initializers above the init block run before it, so every field is set by the time
 * configure reads it.
 */
class TextEditPlatformView(context: Context, private val messenger: BinaryMessenger, id: Int, creationParams: Map<String, Any?>?) : PlatformView, MethodChannel.MethodCallHandler {
    private var editText: EditText? = null
    /**
     * Height in dp as last reported to Dart; notifyTextChanged compares the laid-out height
     * against it.
     */
    var height = 0
    var defaultStyle: TextStyle? = null
    var tagStyle: TextStyle? = null
    var overflowStyle: TextStyle? = null
    var hintStyle: TextStyle? = null
    private var channel: MethodChannel? = null
    /**
     * Floor in dp for both the initial height and every reported height.
     */
    var minHeight:Double = 22.0;
    /**
     * Last text known to both sides; setText and notifyTextChanged compare against it so that a
     * change is not echoed back.
     */
    var text = ""
    /**
     * Serialized into every onTextChanged payload as a token plus its range.
     */
    var tags = listOf<TextTag>();


    private fun configure(context: Context,creationParams: Map<String, Any?>?) {
        //define variables
        var intialWidth:Int = 0;
        // With no height param, -2 is below minHeight and is raised to 22 at the clamp further
        // down.
        var initialHeight:Int = -2;


        //pre process parameters
        defaultStyle= TextStyle();
        tagStyle= TextStyle();
        tagStyle?.setColor(Color.BLUE);
        overflowStyle= TextStyle();
        overflowStyle?.setBackgroundColor(ColorUtils.setAlphaComponent(Color.RED,128));
        hintStyle= TextStyle();
        hintStyle?.setColor(Color.GRAY);

        if(creationParams!=null){
            if(creationParams["width"]!=null)
                intialWidth=creationParams["width"] as Int;
            if(creationParams["height"]!=null)
                initialHeight=creationParams["height"] as Int;
            if(creationParams["fontSize"]!=null){
                // fontSize arrives as a Double and is divided by the display density; for example
                // 16.0 at density 2.0 becomes 8.0.
                var fontSize= toDp((creationParams["fontSize"] as Double).toFloat());
                defaultStyle?.setFontSize(fontSize);
                tagStyle?.setFontSize(fontSize);
                overflowStyle?.setFontSize(fontSize);
                hintStyle?.setFontSize(fontSize);
            }
            if(creationParams["fontWeight"]!=null) {
                // fontWeight arrives as a Double and is truncated, so 400.0 becomes 400.
                var fontWeight = (creationParams["fontWeight"] as Double).toInt();
                defaultStyle?.setFontWeight(fontWeight)
                tagStyle?.setFontWeight(fontWeight)
                overflowStyle?.setFontWeight(fontWeight)
                hintStyle?.setFontWeight(fontWeight)
            }
            if(creationParams["foregroundColor"]!=null) {
                // Colors arrive as Int, or as Long when above Int.MAX_VALUE; toInt() keeps the low
                // 32 bits, which hold the ARGB value.
                var foregroundColor = (creationParams["foregroundColor"] as Number).toInt();
                defaultStyle?.setColor(foregroundColor);
                overflowStyle?.setColor(foregroundColor);
            }
            if(creationParams["backgroundColor"]!=null) {
                // read but not applied to any style
                var backgroundColor = creationParams["backgroundColor"] as Number;
            }
            if(creationParams["tagColor"]!=null) {
                var tagColor = (creationParams["tagColor"] as Number).toInt();
                tagStyle?.setColor(tagColor);
            }
            if(creationParams["tagTokens"]!=null) {
                var tagTokens = creationParams["tagTokens"] as String;
            }
            if(creationParams["tagNames"]!=null) {
                var tagNames = creationParams["tagNames"] as List<List<String>>;
            }
            if(creationParams["hintColor"]!=null) {
                var hintColor = (creationParams["hintColor"] as Number).toInt();
                hintStyle?.setColor(hintColor);
            }
            if(creationParams["hintText"]!=null) {
                var hintText = creationParams["hintText"] as String;
            }
            if(creationParams["maxLength"]!=null) {
                var maxLength = creationParams["maxLength"] as Int;
            }
            if(creationParams["overflowBackgroundColor"]!=null) {
                // Accepts either Long or Int; any other type leaves 0, which toInt passes on as
                // the background color.
                var overflowBackgroundColor : Long =0;
                var backgroundData=creationParams["overflowBackgroundColor"]
                if (backgroundData is Long) {
                    overflowBackgroundColor=backgroundData;
                } else if (backgroundData is Int) {
                    overflowBackgroundColor=backgroundData.toLong();
                }
                overflowStyle?.setBackgroundColor(overflowBackgroundColor.toInt());
            }
            if(creationParams["text"]!=null) {
                text=creationParams["text"] as String;
            }
        }
        // Only the height is clamped; the width passes through unchanged.
        if(initialHeight<minHeight.toInt())initialHeight=minHeight.toInt();
        height=initialHeight;

        // The layout is looked up by name at runtime; if it is not found, editText stays null and
        // the ?. calls below do nothing.
        val layoutId = context!!.resources.getIdentifier("gtextedit_view", "layout", context.packageName )
        if (layoutId != 0) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated with no root, so its layout params come from the assignment below.
            editText= inflater.inflate(layoutId, null) as EditText
            (editText as? org.galrino.gtextedit.MyEditText)?.set_parent(this)
        }


        // Width comes from the params, and the height is a fixed 100.
        editText?.layoutParams= ViewGroup.LayoutParams(intialWidth,100);
        editText?.setTextColor(defaultStyle!!.getColor())
        editText?.setTextSize(defaultStyle!!.getFontSize())
        editText?.setPadding(0,0,0,0);
        editText?.setGravity(Gravity.TOP);
        // Multi-line text entry with suggestions turned off.
        editText?.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        editText?.isCursorVisible=true
        editText?.isFocusableInTouchMode=true
        editText?.setSingleLine(false)
        editText?.setLines(2)

        editText?.setHorizontallyScrolling(false)
        editText?.setText(text)
        // With force false, updateSelection changes nothing, so the selection is left where
        // setText put it.
        refreshSelection(false);

        // Removes the movement method before each change and installs a new ArrowKeyMovementMethod
        // after it.
        editText?.addTextChangedListener(object : TextWatcher {
            override fun  beforeTextChanged(s:CharSequence,start:Int,count:Int,after:Int) {
                editText?.setMovementMethod(null)
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Casts the parent to View, then clears both backgrounds on every change before
                // reporting it.
                var parent=editText?.parent as View;
                parent.parent;
                parent.setBackground(null);
                editText?.setBackground(null);

                notifyTextChanged()
            }

            override fun afterTextChanged(s: Editable) {

                editText?.setMovementMethod(ArrowKeyMovementMethod())

            }


        })
        // Only gaining focus is reported; losing focus sends nothing to Dart.
        editText?.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if(hasFocus)
                    getChannel()?.invokeMethod("focusAccquired",null);

            }

        })

    }
    fun getChannel():MethodChannel?{
        return channel;
    }

    public override fun getView(): View {
        return editText!!
    }

    public override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Updates the cached text first, so the EditText's change that follows is not reported
        // back, then re-clamps the selection.
        if (call.method == "setText") {
            if(call.arguments!=null) {
                val argument=call.arguments as String;
                if(text!=argument) {
                    text = argument;
                    // Replacing the whole content fires the TextWatcher, but `text` already equals
                    // the argument, so notifyTextChanged stays silent.
                    editText?.text?.replace(0, editText!!.text.length, argument);
                    refreshSelection(true);
                }
            }
        }else if (call.method == "setSelection") {
            if(call.arguments!=null) {
                // Expects [start, end]; both values are clamped to the text length before they are
                // applied.
                val argument=call.arguments as List<Int>
                // A negative start (no selection) is ignored.
                if(argument[0].toInt()>=0)
                    setSelectionClamped(argument[0].toInt(),argument[1].toInt());
            }
        }else if (call.method == "replaceSelection") {
            // Expects a JSON string such as {"text":"ab","range":[2,5]}, which replaces characters
            // 2 to 5 with "ab" and puts the cursor at 4; the `as Int` cast needs integer JSON
            // numbers.
            val argumentStr = call.arguments as String
            val argument=JSONObject(argumentStr);
            val insertedText = argument.getString("text")
            val insertedRangeArray = argument.getJSONArray("range");
            val insertedRange = Array(2){ insertedRangeArray[it] as Int }
            // When the cached text is empty, the field is cleared before the replacement.
            if(text.length==0)
                editText?.setText("");
            // This replace fires the TextWatcher, so Dart receives onTextChanged with the
            // resulting text.
            editText?.text?.replace(insertedRange[0], insertedRange[1],insertedText);
            editText?.setSelection(insertedRange[0]+insertedText.length);
        }else if (call.method == "removeInputFocus") {
            if(editText!!.hasFocus())
                editText?.clearFocus();
        }else if (call.method == "setInputFocus") {
            if(!editText!!.hasFocus())
                editText?.requestFocus();
        }else if (call.method == "hide") {
            editText?.visibility= View.INVISIBLE
        }


        // Every call, including one with an unknown method name, is answered with success("").
        result.success("");
    }
    fun setSelectionClamped(start:Int,end:Int){
        // Clamps only from above; for example, with length 5, (3,9) becomes (3,5), and negative
        // values pass through unchanged.
        val updatedStart=if(start>editText!!.text.toString().length)editText!!.text.toString().length else start;
        val updatedEnd=if(end>editText!!.text.toString().length)editText!!.text.toString().length else end;
        editText?.setSelection(updatedStart,updatedEnd);
    }

    fun notifyTextChanged(){

        // Reports only when the content differs from the cached text.
        if(editText!!.text.toString()!=text){
            text=editText!!.text.toString();

            refreshSelection(true);
            editText!!.onPreDraw();


            // The layout height in pixels is converted to dp, so 88 px at density 2.0 gives 44.
            // Dart is notified only when this differs from `height`, and values under minHeight
            // are raised to 22 before they are stored and sent as a Double.
            val layout = editText!!.layout
            var lineHeight = layout.height;

            var lineHeightDP = toDp(lineHeight.toFloat()).toInt()
            if(lineHeightDP!=height) {
                if (lineHeightDP < minHeight) lineHeightDP = minHeight.toInt()
                height=lineHeightDP;
                channel?.invokeMethod("onHeightChanged", height.toDouble())
            }
            // The payload is sent as a JSON string: {"text":..., "selection":[start,end],
            // "tags":[{"token":...,"range":[...]}]}.
            val result = JSONObject()
            result.put("text", text)
            val selectionArray = JSONArray()
            selectionArray.put(editText!!.selectionStart)
            selectionArray.put(editText!!.selectionEnd)
            result.put("selection", selectionArray)

            val serializedTags = JSONArray()
            for (tag in tags) {
                val tagObj = JSONObject()
                tagObj.put("token", tag.token)
                val rangeArray = JSONArray()
                for (r in tag.range) {
                    // Each range element is converted with toInt before it is serialized.
                    rangeArray.put(r.toInt())
                }
                tagObj.put("range", rangeArray)
                serializedTags.put(tagObj)
            }
            result.put("tags", serializedTags)

            channel?.invokeMethod("onTextChanged", result.toString())
        }
    }
    fun notifySelectionChanged(){
        // Sent as a two-element [start, end] list.
        val result = listOf<Int>(editText!!.selectionStart,editText!!.selectionEnd);
        channel?.invokeMethod("onSelectionChanged", result)
    }
    private fun refreshSelection(force:Boolean){
        updateSelection(force);
    }
    // Re-applies the current selection, clamped to the text length, when forced
    private fun updateSelection(force:Boolean){
            val oldSelectionStart=if(force) editText!!.selectionStart else 0
            val oldSelectionEnd=if(force) editText!!.selectionEnd else 0
            if(force)
                setSelectionClamped(oldSelectionStart,oldSelectionEnd);
    }
    @SuppressLint("NewApi")
    override fun onFlutterViewAttached(flutterView: View) {
        super.onFlutterViewAttached(flutterView)
    }
    @SuppressLint("NewApi")
    override fun onFlutterViewDetached() {
        super.onFlutterViewDetached()
    }

    @SuppressLint("NewApi")
    override fun onInputConnectionLocked() {
        super.onInputConnectionLocked()
    }

    @SuppressLint("NewApi")
    override fun onInputConnectionUnlocked() {
        super.onInputConnectionUnlocked()
    }

    /**
     * Detaches the handler so that later calls from Dart no longer reach this view.
     */
    override fun dispose() {
        channel?.setMethodCallHandler(null)
    }
    // Converts pixels to density-independent pixels
    fun toDp(px:Float):Float{
        // Divides by the system display density; for example 300 px at 3.0 gives 100 dp.
        return px/ Resources.getSystem().displayMetrics.density
    }
    init {
        // The channel name "gtexteditview/" plus the view id must match the Dart side; the channel
        // is created before configure so the listeners it installs can use it.
        channel = MethodChannel(messenger, "gtexteditview/" + id)
        channel?.setMethodCallHandler(this)
        configure(context,creationParams)
    }
}
