package app.web;

import android.graphics.Insets;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

/**
 * WindowInsets 관련 플랫폼 API 호출을 모은 헬퍼 클래스.
 */
public abstract class WindowInsetsHelper {

    /** IME insets 추출 */
    public static Insets getImeInsets(WindowInsets insets) {
        // Returns the IME type only. System bars and cutout are not included, so callers combine
        // them separately. WindowInsets.Type needs API 30.
        return insets.getInsets(WindowInsets.Type.ime());
    }

    /** WindowInsetsAnimation.Bounds 생성 */
    public static WindowInsetsAnimation.Bounds createBounds(Insets lower, Insets upper) {
        // Bounds holds the lower and upper inset range that an animation moves between.
        return new WindowInsetsAnimation.Bounds(lower, upper);
    }

    /**
     * WindowInsetsAnimation 인스턴스 생성.
     * @param typeMasks 해당 애니메이션이 적용될 시스템 insets 타입 mask
     * @param interpolator 애니메이션 interpolater
     * @param durationMillis 애니메이션 지속 시간(ms)
     * @return 생성된 WindowInsetsAnimation
     */
    public static WindowInsetsAnimation createAnimation(int typeMasks, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMasks, interpolator, durationMillis);
    }

    public static void noop() {
        // no-op
    }

    /** 윈도우 setDecorFitsSystemWindows 설정 */
    public static void disableDecorFitsSystemWindows(Window window) {
        // With false, content draws behind the system bars, so listeners such as
        // SystemBarPaddingListener must apply the insets as padding.
        window.setDecorFitsSystemWindows(false);
    }

    /** Builder에 insets 설정 */
    public static void putInsets(WindowInsets.Builder builder, int type, Insets insets) {
        builder.setInsets(type, insets);
    }

    /** 라이트 시스템 바 설정 (상태표시줄 텍스트/아이콘 어둡게) */
    public static void setLightSystemBars(WindowInsetsController controller) {
        // The first argument is the value and the second is the mask, so only the light-status-bar
        // bit changes.
        controller.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    /** 라이트 시스템 바 해제 (상태표시줄 텍스트/아이콘 밝게) */
    public static void clearLightSystemBars(WindowInsetsController controller) {
        // A value of 0 under the same mask clears just that bit and leaves the other appearance
        // flags untouched.
        controller.setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
