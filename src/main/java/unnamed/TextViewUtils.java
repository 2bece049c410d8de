/*
 * Calls setText only when the new text differs from what the TextView shows. Plain text is
 * compared character by character and Spanned text with equals.
 */
package unnamed;

import android.text.Spanned;
import android.widget.TextView;

public class TextViewUtils {
	
	/**
	 * Null matches null and differs from any non-null text. Otherwise the length is compared, then
	 * each char, so styling is ignored.
	 */
	public static boolean isDifferent(CharSequence text1, CharSequence text2) {
		
		
		if(text1 == null ^ text2 == null) {
			
			return true;
			
		}
		
		if(text1 == null) {
			
			return false;
			
		}
		
		int length = text1.length();
		
		if(length != text2.length()) {
			
			return true;
			
		}
		
		for(int i = 0; i < length; i ++) {
			
			if(text1.charAt(i) != text2.charAt(i)) {
				
				return true;
				
			}
			
		}
		
		return false;
		
	}
	
	public static void setTextIfChanged(TextView textView, CharSequence text) {
		
		final CharSequence oldText = textView.getText();
		
		// The same reference, or null against an empty shown text, counts as unchanged.
		if(text == oldText || text == null && oldText.length() == 0) {
			
			return;
			
		}
		
		if(text instanceof Spanned) {
			
			if(text.equals(oldText)) {
				
				return; // No need to set this.
				
			}
			
		} else {
			
			if(!isDifferent(text, oldText)) {
				
				return; // No need to set this.
				
			}
			
		}
		
		textView.setText(text);
		
	}
	
}
