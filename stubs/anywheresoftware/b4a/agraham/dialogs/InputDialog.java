// Stand-in for the Dialogs library's InputDialog; holds only its FileDialog: an AlertDialog that lists a folder's files to choose one.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import anywheresoftware.b4a.BA;

public class InputDialog {

    public static class FileDialog {
        private String filePath = "";
        private String fileFilter = "";
        private boolean fastScroll;
        private String chosenName = "";

        public void setFilePath(String path) {
            filePath = path;
        }

        public String getFilePath() {
            return filePath;
        }

        /** A file-name suffix the listed files must end with; "" lists all files. */
        public void setFileFilter(String filter) {
            fileFilter = filter == null ? "" : filter;
        }

        public void setFastScroll(boolean fastScroll) {
            this.fastScroll = fastScroll;
        }

        public String getChosenName() {
            return chosenName;
        }

        /**
         * Shows the dialog and returns the sender that "dialog_result" is raised with (the button's
         * DialogInterface.BUTTON_* value; a cancelled dialog gives BUTTON_NEUTRAL, as the cancel button does).
         */
        public Object ShowAsync(CharSequence title, String positive, String cancel, String negative,
                final BA ba, Bitmap icon, boolean cancelable) {
            Activity activity = ba.activity != null ? ba.activity : ba.currentActivity();

            final String[] names = listNames();
            final Object sender = new Object();
            chosenName = "";
            DialogInterface.OnClickListener buttons = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    ba.raiseEventFromUI(sender, "dialog_result", Integer.valueOf(which));
                }
            };
            AlertDialog.Builder b = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setCancelable(cancelable)
                    .setSingleChoiceItems(names, -1, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            chosenName = names[which];
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialog) {
                            ba.raiseEventFromUI(sender, "dialog_result", Integer.valueOf(DialogInterface.BUTTON_NEUTRAL));
                        }
                    });
            if (icon != null)
                b.setIcon(new BitmapDrawable(activity.getResources(), icon));
            if (positive != null && positive.length() > 0)
                b.setPositiveButton(positive, buttons);
            if (cancel != null && cancel.length() > 0)
                b.setNeutralButton(cancel, buttons);
            if (negative != null && negative.length() > 0)
                b.setNegativeButton(negative, buttons);
            AlertDialog dialog = b.create();
            dialog.show();
            dialog.getListView().setFastScrollEnabled(fastScroll);
            return sender;
        }

        /** The sorted names of the files in FilePath that end with the filter. */
        private String[] listNames() {
            ArrayList<String> names = new ArrayList<String>();
            // Only the plain files of this one folder are listed, with no subfolders; the
            // library's FileDialog also shows folders and lets the user move into them.
            File[] files = new File(filePath).listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f.isFile() && f.getName().endsWith(fileFilter))
                        names.add(f.getName());
                }
            }
            Collections.sort(names);
            return names.toArray(new String[0]);
        }
    }
}
