/*
 * Loads hashtag categories from the bundled asset Maindata.json and wires three RecyclerViews: the
 * category list, the tags of the chosen category, and the tags picked so far. Clicking a category
 * swaps the adapter of the tag list. Clicking a tag appends it to the static lst_HashTag unless it
 * is already there, then rebuilds the picked-tags list. All state is static, so picks carry over
 * between getData calls, and every Context passed in must be an Activity because it is cast to
 * one.
 */
package mydiary.diaryjournal.daily.diary.journal.note.extra;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelHashTag;
import mydiary.diaryjournal.daily.diary.journal.note.Model.ModelMultiView;
import mydiary.diaryjournal.daily.diary.journal.note.R;
import mydiary.diaryjournal.daily.diary.journal.note.adapter.HashCatAdapter;
import mydiary.diaryjournal.daily.diary.journal.note.adapter.HashTagAdapter;
import mydiary.diaryjournal.daily.diary.journal.note.adapter.HashTagListAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllHashData {
    /**
     * Rebuilt from the asset on every getData call, one entry per category in file order.
     */
    public static ArrayList<ModelHashTag.Datum> lst_HashTags;
    /**
     * Tags picked by the user, in the order added and without duplicates; nothing in this class
     * clears it.
     */
    public static ArrayList<String> lst_HashTag = new ArrayList<>();
    public static ArrayList<ModelMultiView> lst_MultiView = new ArrayList<>();
    /**
     * Reset to the JSON of lst_MultiView each time a tag is added.
     */
    public static String has_data;

    public static String loadJSONFromAsset(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("Maindata.json");

            // The buffer is sized from available() and filled by a single read, then the bytes are
            // decoded as UTF-8; any IOException is printed and the method returns null.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, StandardCharsets.UTF_8);


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    public static void getData(Context context, RecyclerView rcl_HashList, RecyclerView rcv_HashCat,RecyclerView rc_HashTag) {
        Activity activity = (Activity) context;
        lst_HashTags = new ArrayList<>();
        try {
            // Expects {"Hashtags":[{"catName":..., "hashTag_array":[...]}]}. Any parse error,
            // missing key or non-string tag is caught by the catch below, which only logs, and any
            // adapters set before the failure stay in place.
            JSONObject obj = new JSONObject(loadJSONFromAsset(context));

            JSONArray hashTagArray = obj.getJSONArray("Hashtags");
            Log.e("Vinuuuuu", "Json Array: " + hashTagArray);

            for (int i = 0; i < hashTagArray.length(); i++) {
                JSONObject obj2 = hashTagArray.getJSONObject(i);
                ModelHashTag.Datum data = new ModelHashTag.Datum();

                data.catName = obj2.getString("catName");

                JSONArray jsonArray = obj2.getJSONArray("hashTag_array");
                data.catArrays = new ArrayList<>();
                Log.e("Vinuuuuu", "Cat_Name: " + data.catName);
                Log.e("Vinuuuuu", "getData: " + jsonArray.length());
                for (int j = 0; j < jsonArray.length(); j++) {
                    // The cast means every entry of hashTag_array must be a JSON string; anything
                    // else throws and ends the whole setup.
                    String name = (String) jsonArray.get(j);
                    data.catArrays.add(name);
                    Log.e("TAG", "getData: " + data.catArrays.size());
                }

                lst_HashTags.add(data);
                Log.e("hggjgjhjh", "getData:list1.size " + lst_HashTags.size());

            }
            HashCatAdapter hashCatAdapter = new HashCatAdapter(lst_HashTags, activity, new HashCatAdapter.OnClickHashTag() {
                @Override
                public void HashTagClick(ArrayList<String> myList) {
                    // Each category click builds a fresh adapter and layout manager for
                    // rcl_HashList from that category's tag list.
                    HashTagListAdapter hashTagListAdapter = new HashTagListAdapter(myList, activity, new HashTagListAdapter.OnClickHashTagListListener() {
                        @Override
                        public void addHashTag(String name) {
                            if (!AllHashData.lst_HashTag.contains(name)) {
                                AllHashData.lst_HashTag.add(name);
                                Log.e("TAG", "SetHashTag: " + AllHashData.lst_HashTag.size());
                                has_data = new Gson().toJson(lst_MultiView);
                                // After each add, the picked-tags list is rebuilt from the whole
                                // of lst_HashTag rather than notified of one insert.
                                HashTag_Adapter(context,rc_HashTag);
                                Toast.makeText(context, R.string.tag_added_in_list, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, R.string.tag_already_exists, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    FlexboxLayoutManager flexboxLayoutManager1 = new FlexboxLayoutManager(context);
                    flexboxLayoutManager1.setFlexDirection(FlexDirection.ROW);
                    flexboxLayoutManager1.setJustifyContent(JustifyContent.FLEX_START);
                    flexboxLayoutManager1.setAlignItems(AlignItems.CENTER);
                    rcl_HashList.setLayoutManager(flexboxLayoutManager1);
                    rcl_HashList.setAdapter(hashTagListAdapter);
                }
            });
            // No layout manager is set for rcv_HashCat here, so it must already have one for the
            // categories to show.
            rcv_HashCat.setAdapter(hashCatAdapter);

            // Before any click, the first category's tags are shown. If the asset has no
            // categories, get(0) throws and the catch logs it; rcl_HashList then keeps its old
            // adapter while rcv_HashCat shows an empty list.
            HashTagListAdapter hashTagListAdapter = new HashTagListAdapter(lst_HashTags.get(0).catArrays, activity, new HashTagListAdapter.OnClickHashTagListListener() {
                @Override
                public void addHashTag(String name) {
                    if (!AllHashData.lst_HashTag.contains(name)) {
                        AllHashData.lst_HashTag.add(name);

                        Log.e("TAG", "SetHashTag: " + AllHashData.lst_HashTag.size());
                        has_data = new Gson().toJson(lst_MultiView);
                        HashTag_Adapter(context,rc_HashTag);
                        Toast.makeText(context, R.string.tag_added_in_list, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, R.string.tag_already_exists, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            FlexboxLayoutManager flexboxLayoutManager1 = new FlexboxLayoutManager(context);
            flexboxLayoutManager1.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager1.setJustifyContent(JustifyContent.FLEX_START);
            flexboxLayoutManager1.setAlignItems(AlignItems.CENTER);
            rcl_HashList.setLayoutManager(flexboxLayoutManager1);
            rcl_HashList.setAdapter(hashTagListAdapter);

        } catch (Exception e) {
            Log.e("Vinuuuuu", "getData:getMessage " + e.getMessage());
        }
    }
    public static void HashTag_Adapter(Context context, RecyclerView rc_hashTag) {
        Log.e("TAG", "HashTagAdapter: " + AllHashData.lst_HashTag);
        Activity activity = (Activity) context;

        // With no tags picked the method returns without touching rc_hashTag, so whatever adapter
        // it had stays.
        if (AllHashData.lst_HashTag.size() != 0) {

            HashTagAdapter hortial = new HashTagAdapter(AllHashData.lst_HashTag, activity);
            Log.e("kaka", "HashTagAdapter:1 " + AllHashData.lst_HashTag.size());
            FlexboxLayoutManager flexboxLayoutManager3 = new FlexboxLayoutManager(context);
            // Tags are laid out in rows from the start edge, with each row's items centred
            // vertically, like chips.
            flexboxLayoutManager3.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager3.setJustifyContent(JustifyContent.FLEX_START);
            flexboxLayoutManager3.setAlignItems(AlignItems.CENTER);
            rc_hashTag.setLayoutManager(flexboxLayoutManager3);
            rc_hashTag.setAdapter(hortial);
        }
    }
}
