/*
 * Builds the list of Photo entries from numbered app resources, pairing each drawable imgN with
 * the strings imgN and imgN_opis, all looked up by name in this app's package.
 */
package pl.weldevo.entertainment;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class UtilsApps {

    public static List<Photo> getAllObject(Context context){

        List<Photo> list = new ArrayList<>();
        // Runs 1..Const.imageSize inclusive, so imageSize 3 gives img1 to img3 in order. A missing
        // string throws Resources.NotFoundException because getIdentifier returns 0, while a
        // missing drawable just yields id 0.
        for(int i = 1; i <=Const.imageSize; i++){
            String name = getName("img"+i,context);
            String description = getText("img"+i+"_opis",context);
            int drawable = getDrawable("img"+i,context);
            list.add(new Photo(drawable,name,description));

        }

        return list;
    }



    private static int getDrawable(String name,Context context) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
    private static String getName(String name,Context context) {

        int resId = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return context.getResources().getString(resId);

    }
    private static String getText(String name,Context context) {

        int resId = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return context.getResources().getString(resId);

    }



}
