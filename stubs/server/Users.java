/*
 * Stand-in backend (see StubServer): profiles, follows, private and group messages, the personal centre.
 */
package server;

class Users {

    static void install(StubServer s) {
        Users part = new Users();
        s.add(part);
    }
}
