package games.brennan.dungeontrain.client.credits;

import com.google.gson.Gson;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import org.jetbrains.annotations.Nullable;

/**
 * Asks the community-link service, at the address in {@value #URL_PROPERTY}, whether a Minecraft
 * account is linked to Discord.
 */
public final class CommunityLinkClient {

    static final String URL_PROPERTY = "dungeontrain.community.url";

    private static final HttpClient HTTP = HttpClient.newHttpClient();
    private static final Gson GSON = new Gson();

    /** An account's link: whether it is linked, and its Discord name when it is. */
    public record Status(boolean linked, @Nullable String discordName) {
    }

    private CommunityLinkClient() {
    }

    /** GET {@code <address>/link/<uuid>}; completes with null when no address is set. */
    public static CompletableFuture<Status> status(UUID profileId) {
        String address = System.getProperty(URL_PROPERTY);
        if (address == null) {
            return CompletableFuture.completedFuture(null);
        }
        HttpRequest request = HttpRequest.newBuilder(URI.create(address + "/link/" + profileId)).build();
        return HTTP.sendAsync(request, HttpResponse.BodyHandlers.ofString())
                .thenApply(response -> GSON.fromJson(response.body(), Status.class));
    }
}
