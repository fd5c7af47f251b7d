/*
 * Hosts the permission screen as three fragments stacked in one container and switches which are
 * visible: a list, a tips panel and a progress panel. onCreate builds the list fragment from a
 * passed item list or an id, and starts with the list hidden and tips plus progress shown.
 * refreshList reloads and shows the list, then may switch back to the progress view half a second
 * later. A static flag tracks whether the screen is in the foreground.
 */
package com.test.rommatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.test.rommatch.R;
import com.test.rommatch.model.PermissionItem;
import com.test.rommatch.data.PermissionKeys;
import com.test.rommatch.permission.ProgressFragment;
import com.test.rommatch.permission.PermissionTipsFragment;
import com.test.rommatch.permission.PermissionListFragment;
import com.test.rommatch.util.SystemUtil;
import com.test.rommatch.util.StatTracker;
import com.test.rommatch.util.AppContext;
import com.test.rommatch.util.GuideToast;

import java.util.ArrayList;

import app.progress.overlay.Logger;

public class PermissionListActivity extends AppCompatActivity {

  public static boolean foregroundFlag;
  /**
   * 0 means no id was given; onCreate then builds the list fragment from dataList instead.
   */
  private int dataId = 0;

  private ArrayList<PermissionItem> dataList = new ArrayList<>();

  /**
   * Starts true, so isListResumed reports true before any instance has paused.
   */
  private static boolean resumed = true;

  private PermissionListFragment listFragment;
  private PermissionTipsFragment tipsFragment;
  private ProgressFragment progressFragment;
  private boolean fromIntentFlag;
  private boolean ignoreMode;

  /**
   * Static so it can be read without an instance. It reflects whichever instance last paused,
   * restarted or resumed. Named apart from the framework's final isResumed.
   */
  public static boolean isListResumed() {
    return resumed;
  }

  /**
   * Hides the list again when SystemUtil reports version 2 or above; below that the list stays
   * shown.
   */
  private void switchByVersion() {
    if (SystemUtil.getVersion() >= 2) {
      showOtherFragments();
    }
  }

  @Override
  public void finish() {
    // Clears guide toasts and marks the list finished in AppContext on every finish path,
    // finishWithResult included.
    GuideToast.dismissAll();
    AppContext.setPermissionListFinished(true);
    super.finish();
  }

  public boolean isIgnoreMode() {
    return ignoreMode;
  }

  public void showListFragment() {
    // Mirror of showOtherFragments: listFragment and progressFragment swap which call they get,
    // while tipsFragment gets the same call in both.
    FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
    trans.show(listFragment);
    trans.show(tipsFragment);
    trans.hide(progressFragment);
    trans.commit();
  }

  public void forwardUpdate(int permissionType, int state) {
    // Does nothing until onCreate has built progressFragment.
    if (progressFragment != null) {
      progressFragment.updateItemState(permissionType, state);
    }
  }

  public void showOtherFragments() {
    FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
    trans.hide(listFragment);
    trans.show(tipsFragment);
    trans.show(progressFragment);
    trans.commit();
  }

  /**
   * The result code is RESULT_OK in every case; callers read EXTRA_PERMISSION_RESULT to tell apply
   * from back.
   */
  public void finishWithResult(boolean applyClicked) {
    Intent result = new Intent();
    result.putExtra(PermissionKeys.EXTRA_PERMISSION_RESULT, applyClicked);
    setResult(RESULT_OK, result);
    finish();
  }

  @Override
  public void onBackPressed() {
    finishWithResult(false);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_permission_list);

    // Initialises AppContext from this activity when it has no context yet, so later AppContext
    // calls have one.
    if (AppContext.getInstance().getContext() == null) {
      AppContext.init(this);
    }

    ignoreMode = getIntent().getBooleanExtra("ignore", false);

    // A passed list wins and dataIdKey is read only without one; with neither extra, dataId stays
    // 0 and the empty dataList is used.
    ArrayList<PermissionItem> passedList = getIntent().getParcelableArrayListExtra("dataListKey");
    if (passedList != null) {
      dataList.clear();
      dataList.addAll(passedList);
    } else {
      dataId = getIntent().getIntExtra("dataIdKey", 0);
    }
    // A missing extra defaults to true and is passed to whichever list fragment is built.
    fromIntentFlag = getIntent().getBooleanExtra(PermissionKeys.EXTRA_PERMISSION_RESULT, true);

    // The starting visibility matches showOtherFragments: list hidden, tips and progress shown.
    if (this.listFragment == null) {
        listFragment = dataId != 0 ? PermissionListFragment.newInstanceWithId(dataId, fromIntentFlag)
            : PermissionListFragment.newInstanceWithList(dataList, fromIntentFlag);
      tipsFragment = PermissionTipsFragment.newInstance(null, null);
      progressFragment = ProgressFragment.newInstance(null, null);

      FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
      trans.add(R.id.content_layout, this.listFragment);
      trans.add(R.id.content_layout, tipsFragment);
      trans.add(R.id.content_layout, progressFragment);
      trans.hide(listFragment);
      trans.show(progressFragment);
      trans.show(tipsFragment);
      trans.commit();
    }
    StatTracker.track("权限设置", "");
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    // Cleared before super, so anything run during the pause already sees the screen as not
    // resumed.
    resumed = false;
    super.onPause();
    Logger.log(getClass().getSimpleName(), "isResume :" + resumed);
  }

  @Override
  protected void onRestart() {
    // Set on restart as well as on resume, so the flag turns true as soon as the activity comes
    // back from being stopped.
    resumed = true;
    super.onRestart();
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState,
      PersistableBundle persistentState) {
    super.onRestoreInstanceState(savedInstanceState, persistentState);
  }

  @Override
  protected void onResume() {
    resumed = true;
    super.onResume();
    Logger.log(getClass().getSimpleName(), "isResume :" + resumed);
    // Clears toasts left by the guide screen, whose finish shows a repeating one, when this screen
    // comes back.
    GuideToast.dismissAll();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  public void refreshList() {
    if (listFragment != null) {
      listFragment.reloadData();
      listFragment.updateView();
      showListFragment();
      // The list shows at once; after 500 ms switchByVersion may swap back to tips and progress.
      new Handler().postDelayed(() -> switchByVersion(), 500);
    }
  }

}
