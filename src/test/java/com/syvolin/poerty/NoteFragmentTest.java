/*
 * Tests the 笔记 page of MainActivity against NotesBeanSqlUtil: notes are seeded straight into the
 * store with note(), launch() opens the page, and rows are read from the page's own view because
 * the 古诗文 page's list has the same id R.id.id_listview. The add test walks the dialog's checks in
 * their fixed order: alignment, content, title, then duplicate title. The other tests cover
 * expanding a row, reading aloud, editing in place with the same id, deleting, the grade filter
 * that appears once notes span two grades, and the body-text search, which needs
 * PoetryFragmentTest.storePack.
 */
package com.syvolin.poerty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.poerty.Bean.SQL.NotesBean;
import com.syvolin.poerty.Bean.SQL.NotesBeanSqlUtil;
import com.syvolin.poerty.HomeActivity.ModelActivity;
import com.syvolin.poerty.HomeActivity.PoetryActivity;
import com.syvolin.poerty.Utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Notes on 笔记 (add checks, list, expand, read aloud, edit, delete, grade filter) and the poem text search. */
public class NoteFragmentTest extends AppTestSupport {

    private MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        tap(activity, "笔记");
        return activity;
    }

    /** The 笔记 page's own view; the other pages stay added, hidden. */
    private static View page(MainActivity activity) {
        // Index 2 depends on the order in which the manager holds the launcher's pages.
        return activity.getSupportFragmentManager().getFragments().get(2).getView();
    }

    private static List<String> titles(MainActivity activity) {
        List<String> out = new ArrayList<>();
        for (View row : rows(page(activity).findViewById(R.id.id_listview))) {
            out.add(((TextView) row.findViewById(R.id.id_title)).getText().toString());
        }
        return out;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void note(String title, String grade) {
        // Seeded notes use alignment 不居中 and content built from the title; for example, note("甲",
        // …) stores 甲内容.
        NotesBeanSqlUtil.getInstance().add(new NotesBean(null, title, grade, "不居中", title + "内容"));
    }

    @Test
    public void addChecksThenSavesTheNoteNewestFirst() {
        note("旧笔记", "初二下册");
        MainActivity activity = launch();
        tap(activity, "添加");
        Dialog dialog = layoutDialog();
        View d = dialog.getWindow().getDecorView();
        // Each save is refused until the previous field is filled, and the toast names the first
        // missing one: alignment, then content, then title.
        tap(d, "保存");
        assertEquals("请选择对齐方式！", toast());
        tap(d, "对齐方式");
        assertEquals(Arrays.asList("居中", "不居中"), items());
        pick("居中");
        tap(d, "保存");
        assertEquals("请输入笔记内容！", toast());
        ((TextView) d.findViewById(R.id.id_detail)).setText("床前明月光");
        tap(d, "保存");
        assertEquals("请输入标题！", toast());
        // The half-term picker stays GONE until a grade is picked, and the grade list has 一年级 at
        // index 1.
        assertEquals(View.GONE, d.findViewById(R.id.id_up).getVisibility());
        tap(d, "无分类");
        assertEquals("一年级", items().get(1));
        // Picking 初二 and then 下册 gives the stored grade 初二下册, the two parts joined.
        pick("初二");
        tap(d, "上册");
        pick("下册");
        ((TextView) d.findViewById(R.id.id_title)).setText("旧笔记");
        tap(d, "保存");
        assertEquals("标题已存在，请重新输入标题！", toast());
        ((TextView) d.findViewById(R.id.id_title)).setText("新笔记");
        tap(d, "保存");

        // A valid save closes the dialog and lists the new note first; both notes share the grade
        // 初二下册, so the grade filter stays GONE.
        assertFalse(dialog.isShowing());
        NotesBean saved = NotesBeanSqlUtil.getInstance().searchOne("新笔记");
        assertEquals("初二下册", saved.getGrade());
        assertEquals("居中", saved.getType());
        assertEquals("床前明月光", saved.getDetail());
        assertEquals(Arrays.asList("新笔记", "旧笔记"), titles(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.id_grade).getVisibility());
    }

    @Test
    public void rowExpandsReadsAloudEditsAndDeletes() {
        NotesBeanSqlUtil.getInstance().add(new NotesBean(null, "笔记一", "初二下册", "居中", "春眠不觉晓"));
        note("笔记二", "初二下册");
        MainActivity activity = launch();
        ListView list = page(activity).findViewById(R.id.id_listview);
        // Index 1 is 笔记一 because the list is newest first and 笔记二 was added after it.
        View row = rows(list).get(1);
        assertEquals(View.GONE, row.findViewById(R.id.id_detail).getVisibility());
        row.performClick();
        TextView detail = row.findViewById(R.id.id_detail);
        assertEquals("春眠不觉晓", detail.getText().toString());
        assertEquals(View.VISIBLE, detail.getVisibility());
        // Alignment 居中 must give Gravity.CENTER on the expanded text.
        assertEquals(Gravity.CENTER, detail.getGravity());
        tap(row, "朗读");
        // The spoken string must be exactly 。 then the title, 。 and the content.
        assertEquals("。笔记一。春眠不觉晓", spoken());

        // The id is read before editing so the test can show that the edit updates this row
        // instead of adding a second one.
        long id = NotesBeanSqlUtil.getInstance().searchOne("笔记一").getId();
        tap(row, "编辑");
        View d = layoutDialog().getWindow().getDecorView();
        // The dialog reopens filled in, with the stored grade 初二下册 split back into 初二 and 下册.
        assertEquals("居中", text(d, R.id.id_center));
        assertEquals("初二", text(d, R.id.id_grade));
        assertEquals("下册", text(d, R.id.id_up));
        assertEquals("笔记一", text(d, R.id.id_title));
        ((TextView) d.findViewById(R.id.id_detail)).setText("处处闻啼鸟");
        tap(d, "保存");
        NotesBean edited = NotesBeanSqlUtil.getInstance().searchOne("笔记一");
        assertEquals(id, (long) edited.getId());
        assertEquals("初二下册", edited.getGrade());
        assertEquals("处处闻啼鸟", edited.getDetail());
        assertEquals(2, NotesBeanSqlUtil.getInstance().searchAll().size());

        // After the edit, row 0 is still 笔记二, so editing does not move a note to the top.
        row = rows(list).get(0);
        assertEquals("笔记二", text(row, R.id.id_title));
        row.performClick();
        tap(row, "删除");
        confirm();
        assertNull(NotesBeanSqlUtil.getInstance().searchOne("笔记二"));
        // A deleted row is hidden in place as GONE, then disappears from titles() and from the
        // store.
        assertEquals(View.GONE, row.getVisibility());
        assertEquals(1, NotesBeanSqlUtil.getInstance().searchAll().size());
        assertEquals(Arrays.asList("笔记一"), titles(activity));
    }

    @Test
    public void gradeFilterAppearsWithTwoGradesAndFiltersTheList() {
        // Three notes over two grades make the filter appear; it starts on 初二下册, listing 丙 and 甲
        // newest first, and picking 无分类 leaves only 乙.
        note("甲", "初二下册");
        note("乙", "无分类");
        note("丙", "初二下册");
        MainActivity activity = launch();
        assertEquals("初二下册", text(activity.getWindow().getDecorView(), R.id.id_grade));
        assertEquals(Arrays.asList("丙", "甲"), titles(activity));
        tap(activity, "初二下册");
        assertEquals(Arrays.asList("初二下册", "无分类"), items());
        pick("无分类");
        assertEquals("无分类", text(activity.getWindow().getDecorView(), R.id.id_grade));
        assertEquals(Arrays.asList("乙"), titles(activity));
    }

    @Test
    public void searchByPoemText() {
        PoetryFragmentTest.storePack();
        MainActivity activity = launch();
        tap(activity, "搜索");
        input("");
        assertEquals("请输入要查询的关键字！", toast());
        tap(activity, "搜索");
        input("不存在");
        assertEquals("抱歉，没有查询到标题包含《不存在》的诗词！", toast());
        assertNull(nextStarted(activity));

        // Matching is on the poem body: 孤舟 is expected to give one hit, which opens ModelActivity
        // directly, while 明月 gives three hits that open the list screen, with the hits in
        // SPUtils.searchPoetryList.
        tap(activity, "搜索");
        input("孤舟");
        Intent one = nextStarted(activity);
        assertEquals(ModelActivity.class.getName(), one.getComponent().getClassName());
        assertEquals("江雪", one.getStringExtra("title"));
        assertEquals("唐代", one.getStringExtra("time"));
        assertEquals("柳宗元", one.getStringExtra("author"));
        assertTrue(one.getStringExtra("detail").startsWith("千山鸟飞绝"));

        tap(activity, "搜索");
        input("明月");
        Intent several = nextStarted(activity);
        assertEquals(PoetryActivity.class.getName(), several.getComponent().getClassName());
        assertEquals("正文包含《明月》的诗词", several.getStringExtra("searchTitle"));
        List<String> found = new ArrayList<>();
        SPUtils.searchPoetryList.forEach(b -> found.add(b.getTitle()));
        assertEquals(Arrays.asList("静夜思", "山居秋暝", "水调歌头·明月几时有"), found);
    }
}
