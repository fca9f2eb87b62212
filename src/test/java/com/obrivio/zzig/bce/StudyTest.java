/*
 * Drives the study path through its screens: the home door opens the classroom, an empty seat
 * opens the plan screen, and a target plus a length start the focus timer, which ends on the honor
 * screen and feeds the records list. Each helper builds on the previous one: classroom(), then
 * plan(), then focus(). Finished sessions are read back from Realm, and the daily count from
 * SPUtils under "focusRecord". The @Before step has to run first, because the focus screen binds
 * the music service.
 */
package com.obrivio.zzig.bce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.obrivio.zzig.bce.bean.FocusDayRecord;
import com.obrivio.zzig.bce.bean.FocusResult;
import com.obrivio.zzig.bce.service.MusicService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * Jobs 3 to 7: classroom, plan, focus, honor, records. The screen is tall enough for all seats,
 * so one of each kind shows (they are drawn at random).
 */
@Config(qualifiers = "h800dp")
public class StudyTest extends AppTest {

    /** The host binds the app's music service when the app asks for it. */
    @Before
    public void bindableMusicService() {
        // setupService creates the service through its lifecycle. Its binder is then registered
        // with Robolectric for an Intent naming MusicService, so the app's bindService call is
        // connected to this instance.
        Application app = RuntimeEnvironment.getApplication();
        MusicService service = Robolectric.setupService(MusicService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, MusicService.class),
                new ComponentName(app, MusicService.class), service.onBind(null));
    }

    private static ClassroomActivity classroom() {
        MainActivity main = home();
        click(main, R.id.ivOpenDoor);
        idleFor(700);
        ClassroomActivity classroom = follow(main);
        idleFor(100);
        return classroom;
    }

    /** The first seat shown with the given picture. */
    private static View seat(ClassroomActivity classroom, int mipmap) {
        // Only children the list has laid out are searched, which is why the tall-screen qualifier
        // matters here.
        RecyclerView seats = classroom.findViewById(R.id.rvContent);
        for (int i = 0; i < seats.getChildCount(); i++) {
            ImageView seat = seats.getChildAt(i).findViewById(R.id.ivSeatState);
            // The image is matched by the resource its drawable was created from, read through
            // Robolectric's shadow, because ImageView exposes no resource id.
            if (shadowOf(seat.getDrawable()).getCreatedFromResId() == mipmap) {
                return seat;
            }
        }
        // A missing kind of seat fails the calling test instead of returning null.
        throw new AssertionError("no such seat");
    }

    private static CreatePlanActivity plan() {
        ClassroomActivity classroom = classroom();
        // The first empty seat is the one tapped.
        click(seat(classroom, R.mipmap.ic_empty_seat));
        CreatePlanActivity plan = follow(classroom);
        idleFor(100);
        return plan;
    }

    /** Target by a ready tip, the first length (15 min), then start. */
    private static FocusActivity focus() {
        CreatePlanActivity plan = plan();
        // The ready tip fills the target that the focus screen later shows as "数学".
        click(plan, R.id.tvTips2);
        click(plan, R.id.tvDone);
        idleFor(100);
        // A cast is needed because the generic findViewById, chained like this, would infer plain
        // View, and View has no getChildAt.
        click(((RecyclerView) plan.findViewById(R.id.rvTimeContent)).getChildAt(0));
        click(plan, R.id.tvBeginStudy);
        FocusActivity focus = follow(plan);
        // Starting the focus session also closes the plan screen.
        assertTrue(plan.isFinishing());
        return focus;
    }

    @Test
    public void doorSeatPlanAndStartGiveTheFocusScreenItsTargetAndLength() {
        FocusActivity focus = focus();
        Intent intent = focus.getIntent();
        assertEquals("数学", intent.getStringExtra("targetName"));
        // 15 minutes is 900,000 ms, which the screen shows as "15min".
        assertEquals(15 * 60 * 1000L, intent.getLongExtra("focusDuration", 0));
        assertEquals("数学", text(focus, R.id.tvTargetName));
        assertEquals("15min", text(focus, R.id.tvTargetDuration));
    }

    @Test
    public void anOccupiedSeatOnlyMovesTheTip() {
        ClassroomActivity classroom = classroom();
        // Each of the 24 seats is laid out as a child, so every kind of seat can be found.
        assertEquals(24, ((RecyclerView) classroom.findViewById(R.id.rvContent)).getChildCount());
        View taken = seat(classroom, R.mipmap.ic_boy_seat);
        click(taken);
        idleFor(100);
        // Tapping an occupied seat must start no activity.
        assertNull(shadowOf(classroom).getNextStartedActivity());
        // The tip is looked up in the row that holds the seat image.
        View row = (View) seat(classroom, R.mipmap.ic_boy_seat).getParent();
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvTips).getVisibility());
    }

    @Test
    public void anEmptyTargetIsRefusedAndANonVipIsOfferedTheVipPage() {
        CreatePlanActivity plan = plan();
        assertEquals(View.VISIBLE, plan.findViewById(R.id.lnBuyVip).getVisibility());
        // With the target still empty, Done shows the hint toast, and the length picker stays
        // hidden.
        click(plan, R.id.tvDone);
        assertEquals(plan.getString(R.string.hint_input_target), toast());
        assertEquals(View.GONE, plan.findViewById(R.id.flTimeView).getVisibility());

        RecyclerView chat = plan.findViewById(R.id.rvContent);
        TextView guide = chat.getChildAt(0).findViewById(R.id.tvReceiveContent);
        assertTrue(guide.getText().toString().endsWith("点击这里获取会员"));
        Spanned text = (Spanned) guide.getText();
        // The link span is fired directly, with the text view as its widget, the way a tap on the
        // link would fire it.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(guide);
        // The VIP page is expected to be started for a result, not with a plain start.
        assertEquals(ProVipActivity.class.getName(), shadowOf(plan).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void musicPlaysAndNotesFly() {
        FocusActivity focus = focus();
        RelativeLayout music = focus.findViewById(R.id.flMusicView);
        int before = music.getChildCount();
        idleFor(2000);
        assertTrue(music.getChildCount() > before);
        // After 2 s of a 15:00 countdown, 900 − 2 = 898 s gives 14:58. The prefix also accepts any
        // 14:5x.
        assertTrue(text(focus, R.id.tvCountDownTime).startsWith("14:5"));
    }

    @Test
    public void finishingEarlyOffersToContinueFromTheTimeLeftOrToLeave() {
        FocusActivity focus = focus();
        idleFor(5500);
        // Tapping finish pauses the countdown, so the time read here stays the same through the
        // next 10 s.
        click(focus, R.id.ivFinishFocus);
        String left = text(focus, R.id.tvCountDownTime);
        idleFor(10000);
        assertEquals(left, text(focus, R.id.tvCountDownTime));
        click(focus, R.id.tvCancel);
        idleFor(2500);
        // Only running time counts: 5.5 s + 2.5 s = 8 s, and 900 − 8 = 892 s shows as 14:52. The
        // 10 s spent paused add nothing.
        assertEquals("14:52", text(focus, R.id.tvCountDownTime));

        click(focus, R.id.ivFinishFocus);
        click(focus, R.id.flAccept);
        assertTrue(focus.isFinishing());
        // Leaving early saves no FocusResult.
        assertEquals(0, Realm.getDefaultInstance().where(FocusResult.class).sort("focusDate", Sort.DESCENDING).findAll().size());
    }

    @Test
    public void aFinishedSessionIsSavedCountedAndListedAndHonorLeadsHome() {
        MainActivity main = home();
        // a short session, as the plan screen would start it
        FocusActivity focus = (FocusActivity) start(new Intent(main, FocusActivity.class)
                .putExtra("targetName", "数学").putExtra("focusDuration", 3000L));
        // the day record is from an earlier day when the session ends (it ran past midnight)
        SPUtils.getInstance().put("focusRecord", new Gson().toJson(new FocusDayRecord("2020.01.01", 3)));
        // 4 s of idling outlasts the 3 s session, so the session ends on its own.
        idleFor(4000);
        assertTrue(focus.isFinishing());
        FocusDayRecord today = new Gson().fromJson(SPUtils.getInstance().getString("focusRecord"), FocusDayRecord.class);
        assertEquals(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd"), today.date);
        // A record from another day is replaced rather than added to: the seeded count of 3
        // becomes 1, not 4.
        assertEquals(1, today.count);
        HonorActivity honor = follow(focus);
        // the finished focus screen is destroyed while its last notes still fly
        settle();
        idleFor(5000);
        assertFalse(honor.isFinishing());

        click(honor, R.id.tvBackHome);
        main = follow(honor);
        click(main, R.id.tvTabRecord);
        FocusRecordActivity records = follow(main);
        RecyclerView list = records.findViewById(R.id.rvContent);
        // The single 3 s session is under a minute, so its length is expected to end in "0min".
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("数学", ((TextView) list.getChildAt(0).findViewById(R.id.tvFocusTarget)).getText().toString());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tvFocusDuration)).getText().toString().endsWith("0min"));
        // The empty-list message is hidden once there is a record.
        assertEquals(View.GONE, records.findViewById(R.id.tvEmpty).getVisibility());
    }

    @Test
    public void studyAgainOpensTheStore() {
        // The honor screen is started on its own, with no extras.
        HonorActivity honor = (HonorActivity) start(new Intent(RuntimeEnvironment.getApplication(), HonorActivity.class));
        click(honor, R.id.tvStudyAgain);
        assertEquals(ProVipActivity.class.getName(), shadowOf(honor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recordsListNewestFirst() {
        MainActivity main = home();
        Realm realm = Realm.getDefaultInstance();
        // The two results are committed before the records screen opens, so the list is built from
        // them.
        realm.beginTransaction();
        for (String target : new String[]{"older", "newer"}) {
            FocusResult result = realm.createObject(FocusResult.class);
            result.focusTarget = target;
            // 30 minutes is 1,800,000 ms.
            result.focusDuration = 30 * 60 * 1000L;
            // The dates 1000 and 2000 set the order: with newest first, "newer" (2000) comes
            // before "older" (1000).
            result.focusDate = "older".equals(target) ? 1000L : 2000L;
        }
        realm.commitTransaction();
        click(main, R.id.tvTabRecord);
        FocusRecordActivity records = follow(main);
        idleFor(100);
        RecyclerView list = records.findViewById(R.id.rvContent);
        assertEquals("newer", ((TextView) list.getChildAt(0).findViewById(R.id.tvFocusTarget)).getText().toString());
        assertEquals("older", ((TextView) list.getChildAt(1).findViewById(R.id.tvFocusTarget)).getText().toString());
    }
}
