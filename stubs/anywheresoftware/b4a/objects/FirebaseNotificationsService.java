// Stand-in for the Firebase Notifications library's FirebaseNotificationsService; a plain stand-in: no push service, topics are only recorded.
package anywheresoftware.b4a.objects;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseNotificationsService {

    public static class FirebaseMessageWrapper {
        private String eventName;
        private final Set<String> topics = new LinkedHashSet<String>();

        public void Initialize(String eventName) {
            this.eventName = eventName;
        }

        public void SubscribeToTopic(String topic) {
            topics.add(topic);
        }

        /** The topics subscribed to so far. */
        public Set<String> getTopics() {
            return Collections.unmodifiableSet(topics);
        }
    }
}
