/*
 * Three role choices, student, teacher and other, each paired with two resource ids in a
 * UserStatusUiInfo; Arrays.asList makes the list fixed in size.
 */
package app.onboarding2;

import app.model.user.UserStatus;

import java.util.Arrays;

import java.util.List;

public abstract class RoleItems {
    public static final List roles = Arrays.asList(new UserStatusUiInfo[]{new UserStatusUiInfo(UserStatus.STUDENT, 2131230854, 2131951710), new UserStatusUiInfo(UserStatus.TEACHER, 2131230855, 2131951711), new UserStatusUiInfo(UserStatus.OTHER, 2131230853, 2131951709)});
}
