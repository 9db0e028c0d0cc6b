#!/usr/bin/env python3
"""Stand-in for the chat server, which can't be had here: a small HTTP server on this machine that
keeps, per session, what the chat library sends, and answers with what it keeps.

Run: python3 stubs/chat_server.py [PORT]  (8765 by default, the port of the crisp_server_url setting)

POST /sessions {"website", "token", "session"}  opens a session, or resumes the given one of that website
POST /sessions/ID/user, /sessions/ID/data {...}  adds to the user data, the session data
POST /sessions/ID/segments, /sessions/ID/events [...]  adds segments, events
POST /sessions/ID/messages {"content"}  a message of the user
POST /sessions/ID/reply {"content"}  an operator's reply
GET /sessions/ID  the session;  GET /sessions  {"sessions": [all of them]}
Each POST answers with the session as kept."""
import json
import sys
import uuid
from http.server import BaseHTTPRequestHandler, HTTPServer

sessions = {}
AUTHORS = {'messages': 'user', 'reply': 'operator'}


class Handler(BaseHTTPRequestHandler):
    def answer(self, value, code=200):
        body = json.dumps(value).encode()
        self.send_response(code)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        path = self.path.strip('/').split('/')
        if path == ['sessions']:
            return self.answer({'sessions': list(sessions.values())})
        session = sessions.get(path[1]) if len(path) == 2 else None
        self.answer(session) if session else self.answer({'error': 'no such session'}, 404)

    def do_POST(self):
        body = json.loads(self.rfile.read(int(self.headers.get('Content-Length') or 0)) or 'null')
        path = self.path.strip('/').split('/')
        if path == ['sessions']:
            session = sessions.get(body.get('session'))
            if not session or session['website'] != body['website']:
                session = {'session': uuid.uuid4().hex, 'website': body['website'], 'token': None,
                           'user': {}, 'data': {}, 'segments': [], 'events': [], 'messages': []}
                sessions[session['session']] = session
            session['token'] = body.get('token') or session['token']
            return self.answer(session)
        session = sessions.get(path[1]) if len(path) == 3 else None
        if not session:
            return self.answer({'error': 'no such session'}, 404)
        field = path[2]
        if field in AUTHORS:
            session['messages'].append({'from': AUTHORS[field], 'content': body['content']})
        elif field in ('user', 'data'):
            session[field].update(body)
        elif field in ('segments', 'events'):
            session[field].extend(body)
        else:
            return self.answer({'error': 'no such field'}, 404)
        self.answer(session)


if __name__ == '__main__':
    HTTPServer(('localhost', int(sys.argv[1]) if len(sys.argv) > 1 else 8765), Handler).serve_forever()
