/*
 * Stand-in backend (see StubServer): teams (groups), their members, roles, sub-groups, votes and posts.
 */
package server;

class Teams {

    static void install(StubServer s) {
        Teams part = new Teams();
        s.add(part);
    }
}
