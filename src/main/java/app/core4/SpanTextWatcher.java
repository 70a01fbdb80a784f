/*
 * A TextWatcher that keeps the EditText it was made for. All three of its callbacks are empty, so
 * attaching it leaves edits unaffected.
 */
package app.core4;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

final class SpanTextWatcher implements TextWatcher {
    final EditText editText;

    SpanTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
