/*
 * Shows a poetry category browser: six tab views sit above one ListView, and tapping a tab
 * highlights it and either refills the list or opens a screen. The dynasty, author, collection and
 * textbook tabs each store a category label in Type and set a new MyAdapter over a fixed list of
 * names. Tapping a row opens PoetryActivity with the row's name as "title" and the current Type as
 * "type". The classics tab opens PoetryActivity at once. The search tab asks for a title keyword,
 * filters every stored poem by it, and then shows a toast, opens ModelActivity for a single hit,
 * or passes several hits to PoetryActivity through SPUtils.searchPoetryList. Every intent and
 * every row inflation uses mContext, so it must be set before the view is built.
 */
package com.syvolin.poerty.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvolin.poerty.Bean.SQL.PoetryDataBean;
import com.syvolin.poerty.Bean.SQL.PoetryDataBeanSqlUtil;
import com.syvolin.poerty.Bean.TypeBean;
import com.syvolin.poerty.HomeActivity.ModelActivity;
import com.syvolin.poerty.HomeActivity.PoetryActivity;
import com.syvolin.poerty.R;
import com.syvolin.poerty.Utils.SPUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

public class ClassicalFragment extends Fragment implements View.OnClickListener {
    /**
     * Category label sent as the "type" extra by every list row. It starts as 朝代 so that it
     * matches the dynasty list that onCreateView shows first. Only the four list tabs in onClick
     * change it.
     */
    private String Type = "朝代";

    /**
     * The six tabs. onClick gives the tapped one bg_gray and resets the other five to bg, so only
     * one looks selected after any click.
     */
    RelativeLayout mIdTime, mIdAuthor, mIdType, mIdStudent, mIdJingdian, mIdSearch;
    ListView mIdListview;
    /**
     * The one-argument constructor sets this, or else onAttach. Inflation and every intent below
     * depend on it.
     */
    private Context mContext;
    /**
     * Filled in onAttach and handed out only through getMyActivity.
     */
    private Activity mActivity;
    public ClassicalFragment() {
    }

    /**
     * A context passed here takes precedence over the attaching activity, because onAttach only
     * fills mContext when it is still null.
     */
    public ClassicalFragment(Context context) {
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so its root layout params are not resolved
        // against a container.
        View rootView = inflater.inflate(R.layout.fragment_classical, null);
        mIdTime = rootView.findViewById(R.id.id_time);
        mIdAuthor = rootView.findViewById(R.id.id_author);
        mIdType = rootView.findViewById(R.id.id_type);
        mIdStudent = rootView.findViewById(R.id.id_student);
        mIdJingdian = rootView.findViewById(R.id.id_jingdian);
        mIdSearch = rootView.findViewById(R.id.id_search);
        mIdListview = rootView.findViewById(R.id.id_listview);

        mIdTime.setOnClickListener(this);
        mIdAuthor.setOnClickListener(this);
        mIdType.setOnClickListener(this);
        mIdStudent.setOnClickListener(this);
        mIdJingdian.setOnClickListener(this);
        mIdSearch.setOnClickListener(this);

        // Fills the list with dynasties to match the initial Type. Without this call the list
        // stays empty until a tab is tapped.
        showTime();

        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Each list tab sets Type before it rebuilds the list, so the new rows send the matching
        // category.
        switch (v.getId()) {// 单击
            case R.id.id_time:
                mIdTime.setBackgroundResource(R.drawable.bg_gray);
                mIdAuthor.setBackgroundResource(R.drawable.bg);
                mIdType.setBackgroundResource(R.drawable.bg);
                mIdStudent.setBackgroundResource(R.drawable.bg);
                mIdJingdian.setBackgroundResource(R.drawable.bg);
                mIdSearch.setBackgroundResource(R.drawable.bg);

                Type = "朝代";
                showTime();
                break;

            case R.id.id_author:
                mIdTime.setBackgroundResource(R.drawable.bg);
                mIdAuthor.setBackgroundResource(R.drawable.bg_gray);
                mIdType.setBackgroundResource(R.drawable.bg);
                mIdStudent.setBackgroundResource(R.drawable.bg);
                mIdJingdian.setBackgroundResource(R.drawable.bg);
                mIdSearch.setBackgroundResource(R.drawable.bg);

                Type = "作者";
                showAuthor();
                break;

            case R.id.id_type:
                mIdTime.setBackgroundResource(R.drawable.bg);
                mIdAuthor.setBackgroundResource(R.drawable.bg);
                mIdType.setBackgroundResource(R.drawable.bg_gray);
                mIdStudent.setBackgroundResource(R.drawable.bg);
                mIdJingdian.setBackgroundResource(R.drawable.bg);
                mIdSearch.setBackgroundResource(R.drawable.bg);

                Type = "诗集";
                ShowType();
                break;

            case R.id.id_student:
                mIdTime.setBackgroundResource(R.drawable.bg);
                mIdAuthor.setBackgroundResource(R.drawable.bg);
                mIdType.setBackgroundResource(R.drawable.bg);
                mIdStudent.setBackgroundResource(R.drawable.bg_gray);
                mIdJingdian.setBackgroundResource(R.drawable.bg);
                mIdSearch.setBackgroundResource(R.drawable.bg);

                Type = "教材";
                showStudent();
                break;

            case R.id.id_jingdian:
                mIdTime.setBackgroundResource(R.drawable.bg);
                mIdAuthor.setBackgroundResource(R.drawable.bg);
                mIdType.setBackgroundResource(R.drawable.bg);
                mIdStudent.setBackgroundResource(R.drawable.bg);
                mIdSearch.setBackgroundResource(R.drawable.bg);
                mIdJingdian.setBackgroundResource(R.drawable.bg_gray);

                // This opens PoetryActivity at once with "经典" as both title and type. The list is
                // not rebuilt and Type is kept, so its rows still send their own category.
                Intent startintent = new Intent();
                startintent.setClass(mContext, PoetryActivity.class);
                startintent.putExtra("title", "经典");
                startintent.putExtra("type", "经典");
                startActivity(startintent);
                break;

            case R.id.id_search:
                mIdTime.setBackgroundResource(R.drawable.bg);
                mIdAuthor.setBackgroundResource(R.drawable.bg);
                mIdType.setBackgroundResource(R.drawable.bg);
                mIdStudent.setBackgroundResource(R.drawable.bg);
                mIdJingdian.setBackgroundResource(R.drawable.bg);
                mIdSearch.setBackgroundResource(R.drawable.bg_gray);

                // Opens an input dialog with a title, a hint and an empty default text. Nothing is
                // searched until the user confirms, which calls onConfirm with the typed text.
                YYSDK.getInstance().showEdit(mContext, "按标题模糊查询", "请输入标题关键字", "",
                        new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                // Null or empty input only shows an error toast and returns, so
                                // the database is not read.
                                if(TextUtils.isEmpty(text)){
                                    YYSDK.toast(YYSDK.YToastEnum.err,"请输入要查询标题的关键字！");
                                    return;
                                }
                                // Every poem is loaded and filtered in memory. A poem matches when
                                // the typed text is an exact, case-sensitive substring of its
                                // title, so a query of 月 matches any title that contains 月.
                                List<PoetryDataBean> alllist = PoetryDataBeanSqlUtil.getInstance().searchAll();
                                List<PoetryDataBean>list = new ArrayList<>();

                                for(PoetryDataBean it:alllist){
                                    if(it.getTitle().indexOf(text)!=-1){
                                        list.add(it);
                                    }
                                }

                                // The number of matches picks the result: zero shows a toast with
                                // the query, one opens the poem itself, and two or more open a
                                // result list.
                                if(list.size()==0){
                                    YYSDK.toast(YYSDK.YToastEnum.err,"抱歉，没有查询到标题包含《"+text+"》的诗词！");
                                }else if(list.size()==1){
                                    // With one match there is no list step. All eight fields of
                                    // the poem go to ModelActivity as string extras under fixed
                                    // keys.
                                    PoetryDataBean poetryBean  = list.get(0);
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, ModelActivity.class);
                                    intent.putExtra("title", poetryBean.getTitle());
                                    intent.putExtra("type", poetryBean.getType());
                                    intent.putExtra("time", poetryBean.getTime());
                                    intent.putExtra("detail", poetryBean.getDetail());
                                    intent.putExtra("author", poetryBean.getAuthor());
                                    intent.putExtra("zhushi",poetryBean.getZhushi());
                                    intent.putExtra("yiwen",poetryBean.getYiwen());
                                    intent.putExtra("shangxi",poetryBean.getShangxi());
                                    startActivity(intent);
                                }else{
                                    // The matches are passed through a static field rather than
                                    // the intent, so it must be assigned before startActivity. The
                                    // intent carries only the heading text under "searchTitle" and
                                    // has no "type" extra.
                                    SPUtils.searchPoetryList = list;

                                    Intent intent = new Intent();
                                    intent.setClass(mContext, PoetryActivity.class);
                                    intent.putExtra("searchTitle", "标题包含《"+text+"》的诗词");
                                    startActivity(intent);
                                }
                            }
                        });

                break;
            default:
                break;

        }
    }

    /**
     * Each show method builds a new list and a new adapter and replaces the old adapter in the
     * ListView. This one has thirteen dynasty names in order.
     */
    private void showTime() {

        List<TypeBean> list = new ArrayList<TypeBean>();
        list.add(new TypeBean("先秦"));
        list.add(new TypeBean("两汉"));
        list.add(new TypeBean("魏晋"));
        list.add(new TypeBean("南北朝"));
        list.add(new TypeBean("隋代"));
        list.add(new TypeBean("唐代"));
        list.add(new TypeBean("五代"));
        list.add(new TypeBean("宋代"));
        list.add(new TypeBean("金朝"));
        list.add(new TypeBean("元代"));
        list.add(new TypeBean("明代"));
        list.add(new TypeBean("清代"));
        list.add(new TypeBean("近代"));

        MyAdapter typeAdapter = new MyAdapter(list);
        mIdListview.setAdapter(typeAdapter);



    }

    private void ShowGuJi() {

        List<TypeBean> list = new ArrayList<TypeBean>();
        list.add(new TypeBean("《三字经》"));
        list.add(new TypeBean("《千字文》"));
        list.add(new TypeBean("《增广贤文·上》"));
        list.add(new TypeBean("《增广贤文·下》"));
        list.add(new TypeBean("《三都赋之魏都赋》"));
        list.add(new TypeBean("《三都赋之吴都赋》"));
        list.add(new TypeBean("《三都赋之蜀都赋》"));
        list.add(new TypeBean("《洛神赋》"));
        list.add(new TypeBean("《周礼》"));


        MyAdapter typeAdapter = new MyAdapter(list);
        mIdListview.setAdapter(typeAdapter);
    }

    /**
     * Twelve school grades, from primary year one to senior high year three, shown under the 教材
     * category.
     */
    private void showStudent() {
        List<TypeBean> list = new ArrayList<TypeBean>();
        list.add(new TypeBean("小学一年级"));
        list.add(new TypeBean("小学二年级"));
        list.add(new TypeBean("小学三年级"));
        list.add(new TypeBean("小学四年级"));
        list.add(new TypeBean("小学五年级"));
        list.add(new TypeBean("小学六年级"));
        list.add(new TypeBean("初中一年级"));
        list.add(new TypeBean("初中二年级"));
        list.add(new TypeBean("初中三年级"));
        list.add(new TypeBean("高中一年级"));
        list.add(new TypeBean("高中二年级"));
        list.add(new TypeBean("高中三年级"));

        MyAdapter typeAdapter = new MyAdapter(list);
        mIdListview.setAdapter(typeAdapter);


    }


    /**
     * Seven anthology and genre names, shown under the 诗集 category.
     */
    private void ShowType() {
        List<TypeBean> list = new ArrayList<TypeBean>();
        list.add(new TypeBean("诗经"));
        list.add(new TypeBean("楚辞"));
        list.add(new TypeBean("乐府"));
        list.add(new TypeBean("唐诗"));
        list.add(new TypeBean("宋词"));
        list.add(new TypeBean("元曲"));
        list.add(new TypeBean("古文观止"));


        MyAdapter typeAdapter = new MyAdapter(list);
        mIdListview.setAdapter(typeAdapter);
    }

    /**
     * Eight poet names. A tapped row sends the poet's name as "title" and 作者 as "type".
     */
    private void showAuthor() {
        List<TypeBean> list = new ArrayList<TypeBean>();
        list.add(new TypeBean("李白"));
        list.add(new TypeBean("杜甫"));
        list.add(new TypeBean("苏轼"));
        list.add(new TypeBean("白居易"));
        list.add(new TypeBean("王维"));
        list.add(new TypeBean("柳宗元"));
        list.add(new TypeBean("李清照"));
        list.add(new TypeBean("刘向"));

        MyAdapter typeAdapter = new MyAdapter(list);
        mIdListview.setAdapter(typeAdapter);
    }

    /**
     * Binds a list of TypeBean to rows of item_type. Rows are read from typeBeanList by position,
     * and the row view handles the click itself rather than the ListView's item listener.
     */
    private class MyAdapter extends BaseAdapter {

        List<TypeBean> typeBeanList;

        public MyAdapter(List<TypeBean> typeBeanList) {
            this.typeBeanList = typeBeanList;
        }

        @Override
        public int getCount() {
            // The row count is the size of the list given to the constructor, so a null list would
            // fail here.
            return typeBeanList.size();
        }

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

            // Each call inflates a new row with mContext. The convertView argument is not read.
            View view = View.inflate(mContext, R.layout.item_type, null);

            TypeBean typeBean = typeBeanList.get(position);

            TextView title = view.findViewById(R.id.id_title);

            // Held in a final local so the click listener below can use this row's name after
            // getView returns.
            final String Title = typeBean.getTitle();
            title.setText(Title);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent();
                    intent.setClass(mContext, PoetryActivity.class);
                    intent.putExtra("title", Title);
                    // Type is read when the row is tapped, not when it is drawn. Switching tabs
                    // rebuilds the adapter along with Type, so the two stay in step. The classics
                    // tab changes neither, so the rows keep sending the previous category.
                    intent.putExtra("type", Type);
                    startActivity(intent);
                }
            });

            return view;
        }
    }


    /**
     * The activity is kept for getMyActivity, and is mContext when the no-argument constructor was
     * used.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        // A context from the one-argument constructor is kept, and the activity is used only as a
        // fallback.
        if (mContext == null) {
            mContext = activity;
        }

    }
    /**
     * Returns null until onAttach has run.
     */
    public Activity getMyActivity(){
        return mActivity;
    }

    /**
     * Only calls the superclass. The tab and list fields keep their view references after the view
     * is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
