// Stand-in for the HMS game services SDK's clients, which no registry here serves. The float
// window is logged; the player fetch gives this device's player, unless a test sets
// failPlayerFetch.
package com.huawei.hms.jos.games;

import android.app.Activity;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;

import java.util.UUID;

public class Games {

    public static boolean failPlayerFetch;

    private static final String OPEN_ID = UUID.randomUUID().toString();

    public static class BuoyClient {
        public void showFloatWindow() {
            Log.i("BuoyClient", "float window shown");
        }
    }

    public static class PlayersClient {
        public Task<Player> getGamePlayer() {
            return failPlayerFetch ? Task.failed(new ApiException(7018)) : Task.succeeded(new Player(OPEN_ID));
        }
    }

    public static BuoyClient getBuoyClient(Activity activity) {
        return new BuoyClient();
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        return new PlayersClient();
    }
}
