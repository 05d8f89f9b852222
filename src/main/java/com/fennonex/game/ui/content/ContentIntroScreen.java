/*
 * Identifies this screen to its sheet-media base: it reports ScreenType.ContentIntroScreen as its
 * content type and FollowMode.FollowStuck as its AI mode.
 */
package com.fennonex.game.ui.content;

import renrevel.library.ai.FollowMode;

import app.content.BaseSheetMediaScreen;
import app.content.ScreenType;

public final class ContentIntroScreen extends BaseSheetMediaScreen {

    @Override
    public ScreenType getContentType() {
        return ScreenType.ContentIntroScreen;
    }

    @Override
    public FollowMode getAiMode() {
        return FollowMode.FollowStuck;
    }
}
