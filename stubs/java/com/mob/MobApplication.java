/*
 * Stand-in for MobSDK's com.mob.MobApplication (no registry serves MobSDK): the Application base
 * class ReaderApplication extends. The SDK's own start-up work (ShareSDK/SMSSDK keys) has no
 * counterpart here; it is a plain Application.
 */
package com.mob;

import android.app.Application;

public class MobApplication extends Application {
}
