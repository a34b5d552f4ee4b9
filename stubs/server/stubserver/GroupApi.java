/*
 * Part of the stand-in backend server (see StubServer): the endpoints of the app's group screens,
 * answered from data/group.json.
 */
package stubserver;

class GroupApi {

    static void register(StubServer server) {
    }
}
