/*
 * Shows saved notes in a list filtered by grade, and lets the user add, edit, delete and hear them
 * read aloud, all stored through NotesBeanSqlUtil. onStart reloads every note from the database,
 * collects the distinct grades into gradeList and gives the chosen notes to a new MyAdapter.
 * Tapping the grade label (onClick) offers those grades and reloads the list for the one picked.
 * The title bar's menu button opens the add dialog, and its back button opens a keyword search
 * over poems that leads to ModelActivity or PoetryActivity. Saving from the add or edit dialog
 * calls onStart again, so the list and the grade choices follow the database.
 */
package com.syvolin.poerty.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.poerty.Bean.SQL.NotesBean;
import com.syvolin.poerty.Bean.SQL.NotesBeanSqlUtil;
import com.syvolin.poerty.Bean.SQL.PoetryDataBean;
import com.syvolin.poerty.Bean.SQL.PoetryDataBeanSqlUtil;
import com.syvolin.poerty.HomeActivity.ModelActivity;
import com.syvolin.poerty.HomeActivity.PoetryActivity;
import com.syvolin.poerty.R;
import com.syvolin.poerty.Utils.SPUtils;
import com.syvolin.poerty.Utils.TTSUtil;
import com.youyi.yyviewsdklibrary.Dialog.core.XDialog;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnViewBack;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * initView registers this fragment as the grade label's click listener, so onClick below always
 * means a tap on that label.
 */
public class NoteFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach; in this class it is read only by getMyActivity.
     */
    private Activity mActivity;
    private Context mContext;

    TitleBarView mIdTitleBar;
    private TextView mIdGrade;
    ListView mIdListview;

    /**
     * Every note from searchAll at the last onStart; it is reversed in place when it feeds the
     * list directly.
     */
    private List<NotesBean> AllList;
    /**
     * Holds one note per distinct grade, in the order each grade first appears in AllList; only
     * the grade strings are read from it, for the label and the grade menu.
     */
    private List<NotesBean> gradeList;

    public NoteFragment() {

    }

    /**
     * mContext is assigned here, or in onAttach for an instance made through the empty constructor;
     * the dialogs, menus and rows all use it.
     */
    public NoteFragment(Context context) {
        mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        // A context passed to the constructor is kept; the activity is used only when none was
        // given.
        if (mContext == null) {
            mContext = activity;
        }
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    /**
     * Stops any note that the voice button is reading aloud once the fragment's views are torn
     * down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TTSUtil.stop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_note, null);
        // initView binds mIdGrade and mIdListview, which onStart fills later, so it must run here
        // first.
        initView(view);
        return view;
    }

    /**
     * Runs on every fragment start and is also called directly after a save, so the list always
     * reloads from the database.
     */
    @Override
    public void onStart() {
        super.onStart();
        AllList = NotesBeanSqlUtil.getInstance().searchAll();
        gradeList = new ArrayList<>();
        // Keeps the first note of each grade: the inner scan over gradeList clears isNew when the
        // grade is already there. For example, grades 一年级上册, 无分类, 一年级上册 give gradeList entries
        // 一年级上册 and 无分类.
        for (NotesBean notesBean : AllList) {
            boolean isNew = true;
            String grade = notesBean.getGrade();
            if (gradeList.size() == 0) {
                gradeList.add(notesBean);
            } else {
                for (NotesBean bean : gradeList) {
                    if (bean.getGrade().equals(grade)) {
                        isNew = false;
                    }
                }
                if (isNew)
                    gradeList.add(notesBean);
            }
        }
        // With two or more grades the label shows and the list starts at the first grade found.
        // With one grade or none the label hides and every note is listed, so an empty database
        // gives an empty adapter.
        if (gradeList.size() > 1) {
            mIdGrade.setVisibility(View.VISIBLE);

            String firstGrade = gradeList.get(0).grade;
            mIdGrade.setText(firstGrade);
            // searchList returns the notes of that grade; reversing it, as AllList is reversed
            // below, shows them in the opposite order to the query's.
            List<NotesBean> notesBeans = NotesBeanSqlUtil.getInstance().searchList(firstGrade);
            Collections.reverse(notesBeans);
            NoteFragment.MyAdapter adapter = new NoteFragment.MyAdapter(notesBeans);
            mIdListview.setAdapter(adapter);

        } else {
            mIdGrade.setVisibility(View.GONE);
            Collections.reverse(AllList);
            NoteFragment.MyAdapter adapter = new NoteFragment.MyAdapter(AllList);
            mIdListview.setAdapter(adapter);
        }
    }

    private String[] menuItems;

    @Override
    public void onClick(View v) {
        // Menu entries follow gradeList's order, so the first entry is the grade that onStart
        // shows by default.
        List<String> stringList = new ArrayList<>();
        int size = gradeList.size();
        for (int i = 0; i < size; i++) {
            stringList.add(gradeList.get(i).grade);
        }

        String[] grades = stringList.toArray(new String[0]);
        YYSDK.getInstance().showBottomListMenu(mContext, "选择要查看的笔记", grades, new OnSelectListener() {
            @Override
            public void onSelect(int position, String grade) {
                // Choosing a grade updates the label and puts in a fresh adapter over that grade's
                // notes, reversed the same way as in onStart.
                mIdGrade.setText(grade);
                List<NotesBean> notesBeans = NotesBeanSqlUtil.getInstance().searchList(grade);
                Collections.reverse(notesBeans);
                NoteFragment.MyAdapter adapter = new NoteFragment.MyAdapter(notesBeans);
                mIdListview.setAdapter(adapter);
            }
        });
    }

    /**
     * Opens the notebook dialog empty. The volume chooser stays hidden until a grade other than
     * 无分类 is picked, and the save button validates, stores the note and reloads the list.
     */
    private void AddNote() {
        YYSDK.getInstance().showDefine(mContext, true, true, R.layout.dialog_notebook, new OnViewBack() {
            @Override
            public void result(XDialog xDialog, View view) {
                TextView center = view.findViewById(R.id.id_center);
                TextView grade = view.findViewById(R.id.id_grade);
                TextView up = view.findViewById(R.id.id_up);

                EditText title = view.findViewById(R.id.id_title);
                EditText detail = view.findViewById(R.id.id_detail);
                TextView sureView = view.findViewById(R.id.id_sure);

                // Hidden at first, matching the 无分类 case, where no volume is appended to the
                // grade.
                up.setVisibility(View.GONE);

                center.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // menuItems is one field shared by every menu in this class, so each
                        // listener assigns its own options just before showing them.
                        menuItems = new String[]{"居中", "不居中"};
                        YYSDK.getInstance().showBottomListMenu(mContext, "请选择对齐方式", menuItems, new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String data) {
                                center.setText(data);
                            }
                        });

                    }
                });

                grade.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menuItems = new String[]{"无分类", "一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "初一", "初二", "初三", "高一", "高二", "高三"};
                        YYSDK.getInstance().showBottomListMenu(mContext, "请选择分类", menuItems, new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String data) {
                                grade.setText(data);
                                // Only a real grade gets a volume: 无分类 hides the volume chooser
                                // again, and any other choice shows it.
                                if (data.equals("无分类")) {
                                    up.setVisibility(View.GONE);
                                } else {
                                    up.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                });

                up.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menuItems = new String[]{"上册", "下册"};
                        YYSDK.getInstance().showBottomListMenu(mContext, "请选择分类", menuItems, new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String data) {
                                up.setText(data);
                            }
                        });
                    }
                });

                sureView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String type = center.getText().toString();
                        String gradeText = grade.getText().toString();
                        String volumeText = up.getText().toString();
                        String titleText = title.getText().toString();
                        String detailText = detail.getText().toString();

                        // Checks run in this order: alignment, then content, then title. Each
                        // failure shows a toast and returns with the dialog still open; 对齐方式
                        // counts as no alignment chosen.
                        if (type.equals("对齐方式")) {
                            YYSDK.toast(YYSDK.YToastEnum.err, "请选择对齐方式！");
                            return;
                        }
                        if (TextUtils.isEmpty(detailText)) {
                            YYSDK.toast(YYSDK.YToastEnum.err, "请输入笔记内容！");
                            return;
                        }
                        if (TextUtils.isEmpty(titleText)) {
                            YYSDK.toast(YYSDK.YToastEnum.err, "请输入标题！");
                            return;
                        }
                        // Any existing note with this title blocks the add, since a new note has
                        // no id of its own to exclude.
                        NotesBean sameTitle = NotesBeanSqlUtil.getInstance().searchOne(titleText);
                        if (sameTitle != null) {
                            YYSDK.toast(YYSDK.YToastEnum.err, "标题已存在，请重新输入标题！");
                            return;
                        }
                        // The stored grade is the grade followed by the volume text, e.g. 三年级 and
                        // 下册 give 三年级下册, while 无分类 is stored alone. The edit dialog relies on this
                        // when it splits off the last two characters.
                        if (gradeText.equals("无分类")) {
                            // A new note is given a null id, where the edit path passes the note's
                            // existing id.
                            NotesBean bean = new NotesBean(null, titleText, gradeText, type, detailText);
                            NotesBeanSqlUtil.getInstance().add(bean);
                        } else {
                            NotesBean bean = new NotesBean(null, titleText, gradeText + volumeText, type, detailText);
                            NotesBeanSqlUtil.getInstance().add(bean);
                        }
                        // The dialog closes first, then onStart reads the database again, so the
                        // new note and any new grade appear.
                        xDialog.dismiss();
                        onStart();
                    }
                });
            }
        });
    }

    private void initView(View view) {
        mIdTitleBar = view.findViewById(R.id.id_title_bar);
        mIdGrade = view.findViewById(R.id.id_grade);
        mIdListview = view.findViewById(R.id.id_listview);
        // Makes the grade label open the grade menu in onClick.
        mIdGrade.setOnClickListener(this);
        // The back button opens the poem search and the menu button opens AddNote; taps on the
        // title do nothing.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                YYSDK.getInstance().showEdit(mContext, "按古诗内容模糊查询", "请输入古诗关键句查询", "", new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String keyword) {
                        if (TextUtils.isEmpty(keyword)) {
                            YYSDK.toast(YYSDK.YToastEnum.err, "请输入要查询的关键字！");
                            return;
                        }
                        // Loads every poem and keeps those whose detail contains the keyword as an
                        // exact substring, so each search scans the whole table.
                        List<PoetryDataBean> list = PoetryDataBeanSqlUtil.getInstance().searchAll();
                        List<PoetryDataBean> poetrySearchDataList = new ArrayList<>();
                        for (PoetryDataBean bean : list) {
                            if (bean.getDetail().indexOf(keyword) != -1) {
                                poetrySearchDataList.add(bean);
                            }
                        }
                        // No match shows a toast, and one match opens ModelActivity with all of
                        // that poem's fields as extras. Several matches go to PoetryActivity
                        // through the static SPUtils.searchPoetryList, with only a heading in the
                        // intent.
                        if (poetrySearchDataList.size() == 0) {
                            YYSDK.toast(YYSDK.YToastEnum.err, "抱歉，没有查询到标题包含《" + keyword + "》的诗词！");
                        } else if (poetrySearchDataList.size() == 1) {
                            PoetryDataBean bean = poetrySearchDataList.get(0);
                            Intent intent = new Intent();
                            intent.setClass(mContext, ModelActivity.class);
                            intent.putExtra("title", bean.getTitle());
                            intent.putExtra("type", bean.getType());
                            intent.putExtra("time", bean.getTime());
                            intent.putExtra("detail", bean.getDetail());
                            intent.putExtra("author", bean.getAuthor());
                            intent.putExtra("zhushi", bean.getZhushi());
                            intent.putExtra("yiwen", bean.getYiwen());
                            intent.putExtra("shangxi", bean.getShangxi());
                            startActivity(intent);
                        } else {
                            // Set before startActivity, so the list is already in place when
                            // PoetryActivity is started.
                            SPUtils.searchPoetryList = poetrySearchDataList;
                            Intent intent = new Intent();
                            intent.setClass(mContext, PoetryActivity.class);
                            intent.putExtra("searchTitle", "正文包含《" + keyword + "》的诗词");
                            startActivity(intent);
                        }
                    }
                });
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onMenuClick(View v) {
                AddNote();
            }
        });
    }

    /**
     * Keeps the list it is given by reference, so the removal in delete changes the very list the
     * caller built.
     */
    private class MyAdapter extends BaseAdapter {
        List<NotesBean> notesBeanList;

        public MyAdapter(List<NotesBean> notesBeanList) {
            this.notesBeanList = notesBeanList;
        }

        @Override
        public int getCount() {
            return notesBeanList.size();
        }

        /**
         * Row taps are handled by listeners that getView sets, so no item or id lookup is served
         * here.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not used, so each row's
            // listeners capture that row's own views and note.
            View itemView = View.inflate(mContext, R.layout.item_notes, null);
            NotesBean notesBean = notesBeanList.get(position);
            TextView titleView = itemView.findViewById(R.id.id_title);
            TextView detail = itemView.findViewById(R.id.id_detail);
            View edit = itemView.findViewById(R.id.id_edit);
            View del = itemView.findViewById(R.id.id_del);
            View voice = itemView.findViewById(R.id.id_voice);

            String Title = notesBean.getTitle();
            String Grade = notesBean.getGrade();
            String Detail = notesBean.getDetail();
            String Type = notesBean.getType();

            titleView.setText(Title);

            // Rows start collapsed, showing only the title until tapped.
            edit.setVisibility(View.GONE);
            del.setVisibility(View.GONE);
            voice.setVisibility(View.GONE);
            detail.setVisibility(View.GONE);

            // Tapping expands the row in place: the actions and content appear, centred when the
            // note's type is 居中. This state lives only in the view, so a row the list builds again
            // comes back collapsed.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    edit.setVisibility(View.VISIBLE);
                    del.setVisibility(View.VISIBLE);
                    voice.setVisibility(View.VISIBLE);

                    detail.setVisibility(View.VISIBLE);
                    detail.setText(Detail);
                    if (Type.equals("居中")) {
                        detail.setGravity(Gravity.CENTER);
                    }
                }
            });

            voice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the title and then the content, each preceded by 。; onDestroyView
                    // stops the speech.
                    TTSUtil.startSlow(mContext, "。" + Title + "。" + Detail, 1.0f, 0.8f);
                }
            });

            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same layout as the add dialog, filled in from this row's note.
                    YYSDK.getInstance().showDefine(mContext, true, true, R.layout.dialog_notebook, new OnViewBack() {
                        @Override
                        public void result(XDialog xDialog, View view) {
                            TextView center = view.findViewById(R.id.id_center);
                            TextView grade = view.findViewById(R.id.id_grade);
                            TextView up = view.findViewById(R.id.id_up);

                            EditText title = view.findViewById(R.id.id_title);
                            EditText detail = view.findViewById(R.id.id_detail);
                            TextView sureView = view.findViewById(R.id.id_sure);

                            center.setText(Type);
                            title.setText(Title);
                            detail.setText(Detail);

                            if (Grade.equals("无分类")) {
                                grade.setText(Grade);
                                up.setVisibility(View.GONE);
                            } else {
                                // 分类的最后两个字是上册或下册
                                grade.setText(Grade.substring(0, Grade.length() - 2));
                                // For 初二上册 the grade part is 初二 and this takes 上册. Every grade
                                // plus volume saved by these dialogs has at least two characters,
                                // which both substring calls need.
                                up.setText(Grade.substring(Grade.length() - 2, Grade.length()));
                                up.setVisibility(View.VISIBLE);
                            }

                            center.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    menuItems = new String[]{"居中", "不居中"};
                                    YYSDK.getInstance().showBottomListMenu(mContext, "请选择对齐方式", menuItems, new OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, String data) {
                                            center.setText(data);
                                        }
                                    });

                                }
                            });

                            grade.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Same grade rule as in the add dialog: 无分类 hides the volume
                                    // chooser and any other grade shows it.
                                    menuItems = new String[]{"无分类", "一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "初一", "初二", "初三", "高一", "高二", "高三"};
                                    YYSDK.getInstance().showBottomListMenu(mContext, "请选择分类", menuItems, new OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, String data) {
                                            grade.setText(data);
                                            if (data.equals("无分类")) {
                                                up.setVisibility(View.GONE);
                                            } else {
                                                up.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    });
                                }
                            });

                            up.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    menuItems = new String[]{"上册", "下册"};
                                    YYSDK.getInstance().showBottomListMenu(mContext, "请选择分类", menuItems, new OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, String data) {
                                            up.setText(data);
                                        }
                                    });
                                }
                            });

                            sureView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String type = center.getText().toString();
                                    String gradeText = grade.getText().toString();
                                    String volumeText = up.getText().toString();
                                    String titleText = title.getText().toString();
                                    String detailText = detail.getText().toString();

                                    // Checks run in the same order as on add, and a failure keeps
                                    // the dialog open.
                                    if (type.equals("对齐方式")) {
                                        YYSDK.toast(YYSDK.YToastEnum.err, "请选择对齐方式！");
                                        return;
                                    }
                                    if (TextUtils.isEmpty(detailText)) {
                                        YYSDK.toast(YYSDK.YToastEnum.err, "请输入笔记内容！");
                                        return;
                                    }
                                    if (TextUtils.isEmpty(titleText)) {
                                        YYSDK.toast(YYSDK.YToastEnum.err, "请输入标题！");
                                        return;
                                    }
                                    // As on add, a title another note already has is refused.
                                    NotesBean sameTitle = NotesBeanSqlUtil.getInstance().searchOne(titleText);
                                    // Comparing ids lets a note keep its own title unchanged,
                                    // while a title that belongs to another note is still refused.
                                    if (sameTitle != null && !sameTitle.getId().equals(notesBean.getId())) {
                                        YYSDK.toast(YYSDK.YToastEnum.err, "标题已存在，请重新输入标题！");
                                        return;
                                    }

                                    if (gradeText.equals("无分类")) {
                                        // Goes through the same add call as a new note, but passes
                                        // this note's id where adding passes null.
                                        NotesBean bean = new NotesBean(notesBean.getId(), titleText, gradeText, type, detailText);
                                        NotesBeanSqlUtil.getInstance().add(bean);
                                    } else {
                                        NotesBean bean = new NotesBean(notesBean.getId(), titleText, gradeText + volumeText, type, detailText);
                                        NotesBeanSqlUtil.getInstance().add(bean);
                                    }
                                    xDialog.dismiss();
                                    // onStart builds a new adapter from the database, replacing
                                    // this one and its list.
                                    onStart();
                                }
                            });
                        }
                    });
                }
            });

            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks for confirmation first; cancelling leaves the note and the row as they
                    // were.
                    YYSDK.getInstance().showSure(mContext, "确定要删除这条笔记吗？", "", "取消", "确定", true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            NotesBeanSqlUtil.getInstance().delByID(Title);
                            // Hides the row and drops the note from notesBeanList, so the list
                            // does not draw it again.
                            itemView.setVisibility(View.GONE);
                            notesBeanList.remove(notesBean);
                            // Makes the list ask getCount and getView again over the shortened
                            // list.
                            notifyDataSetChanged();
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {
                        }
                    });

                }
            });

            return itemView;
        }
    }
}
