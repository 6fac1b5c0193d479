/*
 * Stand-in backend (see StubServer): the game catalogue (seed.json), the games users play and follow, game comments, strategies, matches.
 */
package server;

class Games {

    static void install(StubServer s) {
        Games part = new Games();
        s.add(part);
    }
}
