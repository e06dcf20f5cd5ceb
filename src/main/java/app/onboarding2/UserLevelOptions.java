/*
 * Four level options, LogLevel._1 through _4, each paired with two resource ids in a
 * UserLevelUiInfo; Arrays.asList makes the list fixed in size.
 */
package app.onboarding2;

import app.model.user.LogLevel;

import java.util.Arrays;

import java.util.List;

public abstract class UserLevelOptions {
    public static final List options = Arrays.asList(new UserLevelUiInfo[]{new UserLevelUiInfo(LogLevel._1, 2131231062, 2131952174), new UserLevelUiInfo(LogLevel._2, 2131231063, 2131952176), new UserLevelUiInfo(LogLevel._3, 2131231064, 2131952178), new UserLevelUiInfo(LogLevel._4, 2131231065, 2131952180)});
}
