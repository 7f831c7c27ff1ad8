// Stand-in for Vista's WebUrlVideoSource.
package net.mehvahdjukaar.vista.client.video_source;

import java.net.URI;
import java.nio.file.Paths;
import java.util.UUID;

public class WebUrlVideoSource implements IVideoSource {
    private final URI uri;
    private final UUID id;

    public WebUrlVideoSource(String url, UUID id) {
        this.uri = createUri(url);
        this.id = id;
    }

    private static URI createUri(String url) { return Paths.get(url).toUri(); }
    public URI getUri() { return uri; }
    public UUID getId() { return id; }
}
