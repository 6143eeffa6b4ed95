/*
 * Shows business-card recognition results as editable rows and hands the edited values to the
 * system contacts editor. initData fills cardFields with every known field name mapped to an empty
 * string. It then parses the JSON in the key_result extra and adds one row per returned item, and
 * each row's text watcher writes edits back into cardFields. The save button reads six of those
 * entries and puts the non-empty ones on an insert-or-edit contact intent, so the map is the only
 * state that links the rows to the save step.
 */
package com.mn.idphoto.ui.activity;

import android.content.Intent;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mn.idphoto.R;
import com.mn.idphoto.ui.base.BaseActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description:  名片识别结果，可编辑后保存到通讯录
 */
public class UserCardActivity extends BaseActivity {
    /**
     * Container that receives one inflated item_card row per recognised item, in the order the
     * items appear in item_list.
     */
    @BindView(R.id.ll_results)
    public LinearLayout llResults;

    // 名片各字段的值，以字段名为键
    public HashMap<String, String> cardFields = new HashMap<>();

    @Override
    public void initListeners() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.rl_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_INSERT_OR_EDIT with the contact item type opens the contacts app to add
                // to an existing contact or create a new one. A key becomes an extra only when its
                // value is non-empty. Fields such as 电话, 传真 or 网址 are kept in the map but never
                // passed on.
                Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
                intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
                if (cardFields.containsKey("姓名") && !cardFields.get("姓名").equals("")) {
                    intent.putExtra(ContactsContract.Intents.Insert.NAME, cardFields.get("姓名"));
                }
                if (cardFields.containsKey("职位") && !cardFields.get("职位").equals("")) {
                    intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, cardFields.get("职位"));
                }
                if (cardFields.containsKey("手机") && !cardFields.get("手机").equals("")) {
                    intent.putExtra(ContactsContract.Intents.Insert.PHONE, cardFields.get("手机"));
                }
                if (cardFields.containsKey("邮箱") && !cardFields.get("邮箱").equals("")) {
                    intent.putExtra(ContactsContract.Intents.Insert.EMAIL, cardFields.get("邮箱"));
                }
                if (cardFields.containsKey("公司") && !cardFields.get("公司").equals("")) {
                    intent.putExtra(ContactsContract.Intents.Insert.COMPANY, cardFields.get("公司"));
                }
                // The address is sent as the contact's postal address.
                if (cardFields.containsKey("地址") && !cardFields.get("地址").equals("")) {
                    intent.putExtra(ContactsContract.Intents.Insert.POSTAL, cardFields.get("地址"));
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // Pre-filling every name with an empty string fixes which item types are tracked. Later
        // puts and edits only touch keys already present, so an item whose type is outside this
        // list is shown but never stored.
        String fields = "姓名|英文姓名|职位|英文职位|部门|英文部门|公司|英文公司|地址|英文地址|邮编|邮箱|网址|手机|电话|传真|QQ|MSN|微信|微博|公司账号|logo";
        String[] fieldNames = fields.split("\\|");
        if (fieldNames != null) {
            for (int i = 0; i < fieldNames.length; i++) {
                cardFields.put(fieldNames[i], "");
            }
        }


        String resultStr = getIntent().getStringExtra("key_result");
        // getStringExtra returns null when the extra is absent, so returning here keeps a null
        // string out of the JSONObject constructor below.
        if (!getIntent().hasExtra("key_result")) {
            return;
        }
        try {
            JSONObject resultObj = new JSONObject(resultStr);
            // A ret other than 0, or a missing ret that defaults to -1, adds no rows and leaves
            // every map value empty.
            if (resultObj.optInt("ret", -1) == 0) {
                JSONObject dataObj = resultObj.optJSONObject("data");
                // If data or item_list is absent, these opt calls return null and the next
                // dereference throws. The bare catch at the end swallows that, so the screen just
                // shows no rows.
                JSONArray itemList = dataObj.optJSONArray("item_list");

                for (int index = 0; index < itemList.length(); index++) {
                    JSONObject item = itemList.optJSONObject(index);
                    // Declared final because the anonymous watcher captures it; it ties each row
                    // to its map key.
                    final String type = item.optString("item");
                    // Unlike optString, getString throws JSONException when itemstring is missing.
                    // That ends the loop through the catch, keeping only the rows added before it.
                    String value = item.getString("itemstring");

                    if (cardFields.containsKey(type)) {
                        cardFields.put(type, value);
                    }

                    View viewItem = LayoutInflater.from(this).inflate(R.layout.item_card, null);
                    TextView tvKey = viewItem.findViewById(R.id.tv_key);
                    EditText editText = viewItem.findViewById(R.id.et_name);
                    tvKey.setText(type);
                    editText.setText(value);
                    llResults.addView(viewItem);
                    // Added after setText, so the initial value does not trigger the watcher. From
                    // then on each edit replaces the stored value with the whole current text, and
                    // rows whose type is not a map key change nothing.
                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (cardFields.containsKey(type)) {
                                cardFields.put(type, s.toString());
                            }
                        }
                    });


                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_card;
    }
}
