/*
 * Exercises the profile screen for a freshly registered user. open registers and logs in a new
 * phone, waits for the screen to load, and checks the default masked nickname; each test that
 * needs a profile starts from its result. The avatar tests pick an item in the avatar dialog and
 * answer the started activity with a gallery uri or a camera file. They then compare the bytes
 * served at the new head url with the bytes that were sent. The nickname test drives
 * ResetNicknameActivity and replays its result into the profile; the last two tests check the
 * nickname and phone screens on their own.
 */
package com.cydefen.zhubao.person;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cydefen.zhubao.AppTestBase;
import com.cydefen.zhubao.R;
import com.cydefen.zhubao.pojo.User;
import com.cydefen.zhubao.view.person.activity.PersonDataActivity;
import com.cydefen.zhubao.view.person.activity.ResetNicknameActivity;
import com.cydefen.zhubao.view.person.activity.ResetPhoneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The profile from the Mine tab's header, its avatar (gallery or camera) and its nickname. */
public class PersonDataTest extends AppTestBase {
    private User user;

    /** A fresh user logged in, and the profile opened as MineFragment's toUser opens it. */
    private PersonDataActivity open() throws Exception {
        // An empty inviter phone is passed. The user field set on the next line is what profile()
        // later queries by id.
        String phone = Screens.newUser("");
        user = login(phone, "123456");
        PersonDataActivity data = Robolectric.buildActivity(PersonDataActivity.class).setup().get();
        waitFor(() -> phone.equals(text(data, R.id.phoneNumber)));
        // The default nickname hides characters 3 to 6 of the phone: for 13912345678 it expects
        // 139****5678.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(data, R.id.nickName));
        return data;
    }

    private ShadowActivity.IntentForResult chooseAvatar(PersonDataActivity data, int item) {
        click(data, "头像");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 starts the camera and item 1 the gallery, as the two avatar tests assert through
        // the intent actions.
        shadowOf(dialog).clickOnItem(item);
        return shadowOf(data).getNextStartedActivityForResult();
    }

    private JSONObject profile() throws Exception {
        return JSON.parseObject(get("/personalcenter?cid=" + user.getId())).getJSONObject("data");
    }

    /** Waits for the upload to be the user's head and returns the bytes the stand-in keeps for it. */
    private byte[] uploadedHead() throws Exception {
        // Polls until headurl points into /upload/. Exceptions from profile are wrapped as
        // RuntimeException so they can leave the lambda.
        waitFor(() -> {
            try {
                return profile().getString("headurl").contains("/upload/");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The profile is fetched again after the wait, and the whole response body is read so it
        // can be compared byte for byte.
        try (InputStream in = new URL(profile().getString("headurl")).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void avatarFromTheGalleryIsUploaded() throws Exception {
        PersonDataActivity data = open();
        ShadowActivity.IntentForResult pick = chooseAvatar(data, 1);
        assertEquals(563, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        byte[] image = jpeg(300);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The content resolver is given a stream for the picked uri so the activity can read it.
        // The exact-byte assertion below shows the gallery path uploads the picked file unchanged.
        shadowOf(data.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(image));
        shadowOf(data).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        assertArrayEquals(image, uploadedHead());
    }

    @Test
    public void avatarFromTheCameraIsCompressedThenUploaded() throws Exception {
        PersonDataActivity data = open();
        ShadowActivity.IntentForResult capture = chooseAvatar(data, 0);
        assertEquals(666, capture.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());

        // the camera writes its picture to the FileProvider uri ImageUtil handed it (cache/images/<name>)
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File dir = new File(data.getCacheDir(), "images");
        Files.write(new File(dir, output.getLastPathSegment()).toPath(), jpeg(1600));
        // The result data is null because the camera's output is the file written above, not an
        // extra in the result.
        shadowOf(data).receiveResult(capture.intent, Activity.RESULT_OK, null);
        byte[] uploaded = uploadedHead();
        // The upload must equal the file whose name starts with compress in the same directory,
        // not the 1600-pixel original; this is how the test shows the camera path compresses
        // before uploading.
        File compressed = dir.listFiles((d, name) -> name.startsWith("compress"))[0];
        assertArrayEquals(Files.readAllBytes(compressed.toPath()), uploaded);
    }

    @Test
    public void nicknameChangeReturnsToTheProfile() throws Exception {
        PersonDataActivity data = open();
        click(data, "昵称");
        ShadowActivity.IntentForResult started = shadowOf(data).getNextStartedActivityForResult();
        assertEquals(584, started.requestCode);
        // The reset screen is built from the exact intent the profile started, so it receives the
        // same extras.
        ResetNicknameActivity reset = Robolectric.buildActivity(ResetNicknameActivity.class, started.intent).setup().get();
        type(reset, R.id.newNickname, "小金");
        click(reset, "保存");
        assertEquals("昵称修改成功", confirmDialog());
        assertEquals("修改昵称成功", lastToast());
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());

        // The reset screen's result intent is handed back under the same request. The profile must
        // then show the new name, and profile() confirms that the server stored it.
        shadowOf(data).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(reset).getResultIntent());
        assertEquals("小金", text(data, R.id.nickName));
        assertEquals("小金", profile().getString("nickname"));
    }

    @Test
    public void emptyNicknameIsCaught() {
        ResetNicknameActivity reset = Robolectric.buildActivity(ResetNicknameActivity.class).setup().get();
        click(reset, "保存");
        assertEquals("请输入新昵称", lastToast());
        // Saving with an empty field must only toast and leave the screen open.
        assertFalse(reset.isFinishing());
    }

    @Test
    public void resetPhoneScreenOpens() {
        ResetPhoneActivity reset = Robolectric.buildActivity(ResetPhoneActivity.class).setup().get();
        assertEquals("修改手机号", text(reset, R.id.title));
        assertNotNull(reset.findViewById(R.id.newPhone));
        assertNotNull(reset.findViewById(R.id.validCode));
        assertNotNull(reset.findViewById(R.id.sendVerifyCode));
    }

    private static byte[] jpeg(int size) throws Exception {
        // Builds a square bitmap of size by size pixels in a single colour and encodes it as JPEG
        // at quality 90, giving real image bytes for both upload paths.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffe4393c);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
