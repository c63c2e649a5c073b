uniform mat4 u_Matrix;
uniform float u_Time;
attribute vec3 a_Position;
attribute vec3 a_Color;
attribute vec3 a_DirectionVector;
attribute float a_ParticleStartTime;
varying vec3 v_Color;

void main() {
    v_Color = a_Color;
    float elapsed = u_Time - a_ParticleStartTime;
    gl_Position = u_Matrix * vec4(a_Position + a_DirectionVector * elapsed, 1.0);
    gl_PointSize = 10.0;
}
