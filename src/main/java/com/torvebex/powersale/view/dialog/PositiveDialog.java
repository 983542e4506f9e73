/*
 * Builds a non-cancelable, centred prompt dialog with a title, body text, an action button and a
 * close icon. Callers fill the texts with setText and attach behaviour to the two buttons through
 * the listener setters. Neither button dismisses the dialog on its own, so the supplied callbacks
 * must do it.
 */
package com.torvebex.powersale.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvebex.powersale.R;
import com.torvebex.powersale.network.DataCallback;

public class PositiveDialog extends Dialog{

        private ImageView close;
        private TextView title;
        private TextView content;
        private TextView go;
        private Context context;

        public PositiveDialog(Context context) {
            super(context, R.style.dialog_new);
            this.context = context;
            init();
        }

        private void init(){
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.dialog_positive, null);
            setContentView(view);
            close = view.findViewById(R.id.close);
            title = view.findViewById(R.id.title);
            content = view.findViewById(R.id.content);
            go = view.findViewById(R.id.go);

            Window window = getWindow();
            window.setWindowAnimations(R.style.dialogWindowAnim);
            WindowManager.LayoutParams params = window.getAttributes();
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Width is 75% of the screen, e.g. 1080 px wide gives 810 px.
            params.width = (int)(dm.widthPixels * 0.75);
            window.setAttributes(params);
            // Both back-key and outside-touch cancelling are off, leaving the two buttons as the
            // only way out.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }

        public void setFinishListener(final DataCallback<String> callback){
            // Replaces any earlier click listener on the action button; the callback always
            // receives an empty string.
            go.setOnClickListener(view-> callback.call(""));
        }

        public void setCloseListener(final DataCallback<String> callback){
            // Same contract as the action button: one listener at a time, called with an empty
            // string.
            close.setOnClickListener(view-> callback.call(""));
        }

        public void setText(String title, String content, String go){

            this.title.setText(title);
            this.content.setText(content);
            this.go.setText(go);

        }

}
